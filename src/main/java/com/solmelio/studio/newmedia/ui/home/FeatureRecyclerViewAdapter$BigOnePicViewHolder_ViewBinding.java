/*
 * Fills the big-picture cell holder's picture, picture-count icon and count text from its inflated
 * view, on top of the shared text fields that the parent binding fills first. unbind clears these
 * three fields before the parent clears the shared ones.
 */
package com.solmelio.studio.newmedia.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solmelio.studio.newmedia.R;

public class FeatureRecyclerViewAdapter$BigOnePicViewHolder_ViewBinding extends FeatureRecyclerViewAdapter$ViewHolder_ViewBinding {
  private FeatureRecyclerViewAdapter.BigOnePicViewHolder target;

  @UiThread
  public FeatureRecyclerViewAdapter$BigOnePicViewHolder_ViewBinding(
      FeatureRecyclerViewAdapter.BigOnePicViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.iv_cell_news_list_pic1, "field 'imageView1'", SimpleDraweeView.class);
    // The icon is looked up as a plain View with no type cast, because its field is declared as
    // View.
    target.morepicIconView = Utils.findRequiredView(source, R.id.ll_cell_news_list_morepic_icon, "field 'morepicIconView'");
    target.morepicTextView = Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_morepic_text, "field 'morepicTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FeatureRecyclerViewAdapter.BigOnePicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes a repeated unbind hit the check above and
    // throw.
    this.target = null;

    target.imageView1 = null;
    target.morepicIconView = null;
    target.morepicTextView = null;

    super.unbind();
  }
}
