/*
 * Extends the base result-row binding for OnePicViewHolder. After the shared text views are bound
 * by the superclass, it adds the single picture view. unbind clears that field first and then
 * defers to the base unbind.
 */
package com.solmelio.studio.newmedia.ui.search;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solmelio.studio.newmedia.R;

public class ResultUarAdapter$OnePicViewHolder_ViewBinding extends ResultUarAdapter$ViewHolder_ViewBinding {
  private ResultUarAdapter.OnePicViewHolder target;

  @UiThread
  public ResultUarAdapter$OnePicViewHolder_ViewBinding(ResultUarAdapter.OnePicViewHolder target,
                                                       View source) {
    super(target, source);

    this.target = target;

    // Throws during construction if the layout lacks this picture ID.
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.iv_cell_news_list_pic1, "field 'imageView1'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    ResultUarAdapter.OnePicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView1 = null;

    super.unbind();
  }
}
