/*
 * Connects GuideActivity to its layout. It looks up the pager and the jump control in a source
 * view, stores the pager in the activity's field, and routes jump clicks to onViewClicked through
 * a debouncing listener. unbind reverses all of this and may run only once.
 */
package com.solmelio.studio.newmedia.ui.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;

public class GuideActivity_ViewBinding implements Unbinder {

    private GuideActivity target;
    private View jumpView;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        // For an activity, the search root is the window's decor view, so this must run after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View source) {

        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);

        View view;
        view = Utils.findRequiredView(source, R.id.jump, "method 'onViewClicked'");

        // Kept so that unbind can detach the listener later.
        this.jumpView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.viewPager = null;

        this.jumpView.setOnClickListener(null);
        this.jumpView = null;
    }
}
