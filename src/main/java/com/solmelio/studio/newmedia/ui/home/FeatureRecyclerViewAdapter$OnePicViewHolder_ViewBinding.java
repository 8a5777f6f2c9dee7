/*
 * Fills the one-picture cell holder's picture field from its inflated view after the parent
 * binding has filled the shared text fields, and clears that field again in unbind before the
 * parent clears its own.
 */
package com.solmelio.studio.newmedia.ui.home;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solmelio.studio.newmedia.R;

public class FeatureRecyclerViewAdapter$OnePicViewHolder_ViewBinding extends FeatureRecyclerViewAdapter$ViewHolder_ViewBinding {
  private FeatureRecyclerViewAdapter.OnePicViewHolder target;

  @UiThread
  public FeatureRecyclerViewAdapter$OnePicViewHolder_ViewBinding(
      FeatureRecyclerViewAdapter.OnePicViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.iv_cell_news_list_pic1, "field 'imageView1'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    FeatureRecyclerViewAdapter.OnePicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target already null at the check above and throws.
    this.target = null;

    target.imageView1 = null;

    super.unbind();
  }
}
