/*
 * Connects UserInfoActivity to its layout. The constructor looks up six views by id, casts them
 * into the activity's fields and attaches listeners that forward focus changes to
 * onProfileFieldFocusChange and clicks to onViewClicked. The five views that carry listeners are
 * also kept in fields so unbind can detach them. unbind clears the activity's fields and listeners
 * and may run only once per binding.
 */
package com.solmelio.studio.newmedia.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solmelio.studio.newmedia.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View careerETView;

  private View portraitView;

  private View logoutView;

  private View personNameView;

  private View saveView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Given only the activity, the lookup starts from its window's decor view, so the content view
    // must already be set; onCreate calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout and puts the description text
    // in the message, so every one of these views must exist.
    view = Utils.findRequiredView(source, R.id.sub, "field 'careerET' and method 'onProfileFieldFocusChange'");
    target.careerET = Utils.castView(view, R.id.sub, "field 'careerET'", EditText.class);
    careerETView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onProfileFieldFocusChange(p0, p1);
      }
    });
    target.mModifyInfoLayout = Utils.findRequiredViewAsType(source, R.id.rl_user_info_modify_info_layout, "field 'mModifyInfoLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sdv_user_info_portrait, "field 'mPortraitImageView' and method 'onViewClicked'");
    target.mPortraitImageView = Utils.castView(view, R.id.sdv_user_info_portrait, "field 'mPortraitImageView'", SimpleDraweeView.class);
    portraitView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_info_logout, "field 'mLogoutButton' and method 'onViewClicked'");
    target.mLogoutButton = Utils.castView(view, R.id.btn_user_info_logout, "field 'mLogoutButton'", Button.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personNameU, "field 'personName' and method 'onProfileFieldFocusChange'");
    target.personName = Utils.castView(view, R.id.personNameU, "field 'personName'", EditText.class);
    personNameView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onProfileFieldFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // target is cleared before anything else, so a second unbind call fails here instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.careerET = null;
    target.mModifyInfoLayout = null;
    target.mPortraitImageView = null;
    target.mLogoutButton = null;
    target.personName = null;
    target.save = null;

    // Detaching each listener stops the views from keeping the activity reachable through the
    // anonymous listener objects after unbinding.
    careerETView.setOnFocusChangeListener(null);
    careerETView = null;
    portraitView.setOnClickListener(null);
    portraitView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    personNameView.setOnFocusChangeListener(null);
    personNameView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
