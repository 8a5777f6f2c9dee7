/*
 * Fills the three-picture cell holder's three pictures, picture-count icon and count text from its
 * inflated view, after the parent binding has filled the shared title, tag, source and time
 * fields. unbind reverses this in the same order, with its own fields first and then the parent's.
 */
package com.solmelio.studio.newmedia.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solmelio.studio.newmedia.R;

public class FeatureRecyclerViewAdapter$MorePicViewHolder_ViewBinding extends FeatureRecyclerViewAdapter$ViewHolder_ViewBinding {
  private FeatureRecyclerViewAdapter.MorePicViewHolder target;

  @UiThread
  public FeatureRecyclerViewAdapter$MorePicViewHolder_ViewBinding(
      FeatureRecyclerViewAdapter.MorePicViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // All three picture IDs are looked up in the same view, so the cell_news_list_morepic layout
    // needs every one of them.
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.iv_cell_news_list_pic1, "field 'imageView1'", SimpleDraweeView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.iv_cell_news_list_pic2, "field 'imageView2'", SimpleDraweeView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.iv_cell_news_list_pic3, "field 'imageView3'", SimpleDraweeView.class);
    target.morepicIconView = Utils.findRequiredView(source, R.id.ll_cell_news_list_morepic_icon, "field 'morepicIconView'");
    target.morepicTextView = Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_morepic_text, "field 'morepicTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FeatureRecyclerViewAdapter.MorePicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.morepicIconView = null;
    target.morepicTextView = null;

    // Called last, so the shared text fields are cleared after this class's own fields, as the
    // parent's @CallSuper requires.
    super.unbind();
  }
}
