/*
 * Connects ggActivity to its layout. It finds the image, the video view and the skip label in a
 * source view and writes them into the activity's fields. Clicks on the image and on the label
 * both go to the same onViewClicked, which tells them apart by view id. Both listeners are
 * debouncing wrappers, and unbind clears every field and listener and may run only once.
 */
package com.solmelio.studio.newmedia.ui.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;

public class ggActivity_ViewBinding implements Unbinder {
    private ggActivity target;
    private View imageClickView;
    private View firstJumpClickView;

    @UiThread
    public ggActivity_ViewBinding(ggActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run;
        // ggActivity.onCreate does this before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ggActivity_ViewBinding(final ggActivity target, View source) {

        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, so the layout must contain the image,
        // videoView and firstjump ids.
        view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
        target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);

        // Kept, along with firstJumpClickView, so that unbind can remove the listeners.
        this.imageClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The video view gets no listener here; its completion handler is set in showAD.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);

        view = Utils.findRequiredView(source, R.id.firstjump, "field 'mCountDownTextView' and method 'onViewClicked'");
        target.mCountDownTextView = Utils.castView(view, R.id.firstjump, "field 'mCountDownTextView'", TextView.class);

        this.firstJumpClickView = view;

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
        ggActivity target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.image = null;
        target.videoView = null;
        target.mCountDownTextView = null;

        this.imageClickView.setOnClickListener(null);
        this.imageClickView = null;

        this.firstJumpClickView.setOnClickListener(null);
        this.firstJumpClickView = null;

    }
}
