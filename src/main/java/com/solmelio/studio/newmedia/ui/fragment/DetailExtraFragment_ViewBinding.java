/*
 * Finds the required recyclerView in DetailExtraFragment's layout, stores it in
 * mCommentRecyclerView, and clears that field on unbind before the base binding unbinds.
 */
package com.solmelio.studio.newmedia.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.solmelio.studio.newmedia.R;

public class DetailExtraFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DetailExtraFragment target;

  @UiThread
  public DetailExtraFragment_ViewBinding(DetailExtraFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mCommentRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    DetailExtraFragment target = this.target;
    // Calling unbind a second time throws, because target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentRecyclerView = null;

    super.unbind();
  }
}
