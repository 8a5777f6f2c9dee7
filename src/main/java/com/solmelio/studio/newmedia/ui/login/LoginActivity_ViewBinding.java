/*
 * Connects LoginActivity's fields to its layout views and the app_name string, and sends clicks on
 * the code, login and protocol views to onViewClicked. The constructor does the binding; unbind()
 * reverses it once, clearing the fields and removing the listeners.
 */
package com.solmelio.studio.newmedia.ui.login;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View viewGetCode;
    private View viewLogin;
    private View viewProtocol;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root to search for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(
            final LoginActivity target,
            View source
    ) {
        this.target = target;

        View view;
        // A required lookup: a missing id or a view of another type throws rather than leaving the
        // field null.
        target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'mUsernameEditText'", MaterialEditText.class);
        target.mCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mCodeEditText'", MaterialEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_login_showpassword, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(view, R.id.iv_login_showpassword, "field 'btnGetCode'", TextView.class);
        // The view is kept here so unbind() can remove its listener after the field is cleared.
        viewGetCode = view;
        // Debounced, so a click arriving before the previous one has been handled is dropped
        // instead of reaching onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_login, "field 'btnLoginLogin' and method 'onViewClicked'");
        target.btnLoginLogin = Utils.castView(view, R.id.btn_login_login, "field 'btnLoginLogin'", Button.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_protocol, "field 'btnProtocol' and method 'onViewClicked'");
        target.btnProtocol = Utils.castView(view, R.id.btn_protocol, "field 'btnProtocol'", TextView.class);
        viewProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        Context context = source.getContext();
        // Resolves the string through the view's context resources, filling the @BindString field.
        target.appName = context.getResources().getString(R.string.app_name);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind() throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mUsernameEditText = null;
        target.mCodeEditText = null;
        target.btnGetCode = null;
        target.btnLoginLogin = null;
        target.btnProtocol = null;

        // Listeners are removed so the views no longer call into the activity.
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewProtocol.setOnClickListener(null);
        viewProtocol = null;
    }
}
