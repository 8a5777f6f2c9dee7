/*
 * Connects a StudioActivity header holder to its inflated view: the constructor finds the required
 * image view and stores it in the holder's iv field, and unbind clears that field along with the
 * stored target.
 */
package com.solmelio.studio.newmedia.ui.features;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;

public class StudioActivity$HeadViewHolder_ViewBinding implements Unbinder {
  private StudioActivity.HeadViewHolder target;

  @UiThread
  public StudioActivity$HeadViewHolder_ViewBinding(StudioActivity.HeadViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudioActivity.HeadViewHolder target = this.target;
    // The first unbind nulls target, so any second call throws here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
