/*
 * Fills LinearViewHolder's tv and iv from a header view and clears them on unbind. The binder
 * holds its target until unbind, which nulls both fields and the target, so a second unbind
 * throws.
 */
package com.solmelio.studio.newmedia.ui.features;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;

/**
 * Binder for SpecialActivity.LinearViewHolder, also the parent of the binder of its subclass
 * StudioActivity.VideoViewHolder. item_special_head must hold R.id.tv and R.id.imageView.
 */
public class SpecialActivity$LinearViewHolder_ViewBinding implements Unbinder {
  private SpecialActivity.LinearViewHolder target;

  @UiThread
  public SpecialActivity$LinearViewHolder_ViewBinding(SpecialActivity.LinearViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the view or has another type, naming
    // the field in the message.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialActivity.LinearViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind fail the null check above instead
    // of running again.
    this.target = null;

    target.tv = null;
    target.iv = null;
  }
}
