/*
 * Connects an ImageOverlayView to its layout by looking up views by id under a root view. It fills
 * the two bottom-view fields and puts click listeners on the page and share views, both forwarding
 * to onViewClicked. It keeps those two views so unbind can remove the listeners and clear the
 * fields. After one unbind, any further call throws.
 */
package com.solmelio.studio.newmedia.ui.detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;

public class ImageOverlayView_ViewBinding implements Unbinder {
  private ImageOverlayView target;

  private View view2131296724;

  private View view2131296723;

  @UiThread
  public ImageOverlayView_ViewBinding(ImageOverlayView target) {
    // The overlay is itself the root, since its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public ImageOverlayView_ViewBinding(final ImageOverlayView target, View source) {
    this.target = target;

    View view;
    // The text argument names the field in the error raised when the id is missing or the view has
    // the wrong type.
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", ImageBottomLayout.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", BottomView.class);
    view = Utils.findRequiredView(source, R.id.tv_photo_detail_page, "method 'onViewClicked'");
    // Kept only so unbind can detach this listener later.
    view2131296724 = view;
    // The debouncing listener drops a click that comes while an earlier one is still being
    // handled, so onViewClicked does not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo_detail_comment, "method 'onViewClicked'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageOverlayView target = this.target;
    // The target is cleared first, so a second unbind fails here instead of touching views that
    // are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomLayout = null;
    target.bottomView = null;

    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}
