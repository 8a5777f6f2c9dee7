/*
 * Extends the base result-row binding for BigOnePicViewHolder. The superclass first binds the
 * shared title, tag, source and time views. This class then binds the picture, the more-pictures
 * icon container and its count text. unbind clears these three fields, then calls the base unbind
 * to clear the shared ones.
 */
package com.solmelio.studio.newmedia.ui.search;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solmelio.studio.newmedia.R;

public class ResultUarAdapter$BigOnePicViewHolder_ViewBinding extends ResultUarAdapter$ViewHolder_ViewBinding {
  /**
   * Kept apart from the base class's target, so each level clears its own fields and detects a
   * repeated unbind on its own.
   */
  private ResultUarAdapter.BigOnePicViewHolder target;

  @UiThread
  public ResultUarAdapter$BigOnePicViewHolder_ViewBinding(ResultUarAdapter.BigOnePicViewHolder target,
                                                          View source) {
    // super must run first, since it sets the shared text fields that the holder's setData relies
    // on.
    super(target, source);

    this.target = target;

    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.iv_cell_news_list_pic1, "field 'imageView1'", SimpleDraweeView.class);
    // Bound as a plain View because setData only changes its visibility.
    target.morepicIconView = Utils.findRequiredView(source, R.id.ll_cell_news_list_morepic_icon, "field 'morepicIconView'");
    target.morepicTextView = Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_morepic_text, "field 'morepicTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ResultUarAdapter.BigOnePicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView1 = null;
    target.morepicIconView = null;
    target.morepicTextView = null;

    super.unbind();
  }
}
