/*
 * Binds the swipe-row holder. It first lets the parent binding wire the shared fields, then stores
 * the picture view in imageView1. Clicks on the surface and on the bottom wrapper both go, through
 * debouncing listeners, to the holder's single onViewClicked, which tells them apart by view id.
 * unbind clears this class's field and listeners before calling the parent's unbind.
 */
package com.solmelio.studio.newmedia.adapter.recycler;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.ui.home.FeatureRecyclerViewAdapter$ViewHolder_ViewBinding;

public class RecyclerViewCollectAdapter$OnePicViewHolder_ViewBinding extends FeatureRecyclerViewAdapter$ViewHolder_ViewBinding {
  private RecyclerViewCollectAdapter.OnePicViewHolder target;

  private View surfaceWrapperView;

  private View bottomWrapperView;

  @UiThread
  public RecyclerViewCollectAdapter$OnePicViewHolder_ViewBinding(
      final RecyclerViewCollectAdapter.OnePicViewHolder target, View source) {
    // Runs first so the parent's fields are bound before this class adds its own.
    super(target, source);

    this.target = target;

    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.iv_cell_news_list_pic1, "field 'imageView1'", SimpleDraweeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.Surface_wrapper, "method 'onViewClicked'");
    surfaceWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_wrapper, "method 'onViewClicked'");
    bottomWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecyclerViewCollectAdapter.OnePicViewHolder target = this.target;
    // A second unbind throws here, before it reaches super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView1 = null;

    surfaceWrapperView.setOnClickListener(null);
    surfaceWrapperView = null;
    bottomWrapperView.setOnClickListener(null);
    bottomWrapperView = null;

    super.unbind();
  }
}
