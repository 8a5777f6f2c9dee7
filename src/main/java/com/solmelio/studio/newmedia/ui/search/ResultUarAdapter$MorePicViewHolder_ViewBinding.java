/*
 * Extends the base result-row binding for MorePicViewHolder. After the superclass binds the shared
 * text views, this class binds three picture views, the more-pictures icon container and its count
 * text. unbind nulls these five fields, then calls the base unbind so the shared fields are
 * cleared as well.
 */
package com.solmelio.studio.newmedia.ui.search;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solmelio.studio.newmedia.R;

public class ResultUarAdapter$MorePicViewHolder_ViewBinding extends ResultUarAdapter$ViewHolder_ViewBinding {
  private ResultUarAdapter.MorePicViewHolder target;

  @UiThread
  public ResultUarAdapter$MorePicViewHolder_ViewBinding(ResultUarAdapter.MorePicViewHolder target,
                                                        View source) {
    super(target, source);

    this.target = target;

    // All three picture IDs must exist in the row layout. A missing one makes the lookup throw
    // while the holder is being built.
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.iv_cell_news_list_pic1, "field 'imageView1'", SimpleDraweeView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.iv_cell_news_list_pic2, "field 'imageView2'", SimpleDraweeView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.iv_cell_news_list_pic3, "field 'imageView3'", SimpleDraweeView.class);
    // The icon container is a plain View because only its visibility changes.
    target.morepicIconView = Utils.findRequiredView(source, R.id.ll_cell_news_list_morepic_icon, "field 'morepicIconView'");
    target.morepicTextView = Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_morepic_text, "field 'morepicTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ResultUarAdapter.MorePicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.morepicIconView = null;
    target.morepicTextView = null;

    // The shared fields are cleared last, after this level's own fields, so the base unbind also
    // performs the final repeated-call check.
    super.unbind();
  }
}
