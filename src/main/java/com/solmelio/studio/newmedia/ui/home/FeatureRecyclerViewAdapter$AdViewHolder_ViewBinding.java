/*
 * Fills the video player field of an ad cell holder from its inflated view, after the parent
 * binding has filled the shared title, tag, source and time fields. unbind clears that field, then
 * the parent's unbind clears the shared ones, and a second unbind call throws.
 */
package com.solmelio.studio.newmedia.ui.home;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class FeatureRecyclerViewAdapter$AdViewHolder_ViewBinding extends FeatureRecyclerViewAdapter$ViewHolder_ViewBinding {
  private FeatureRecyclerViewAdapter.AdViewHolder target;

  @UiThread
  public FeatureRecyclerViewAdapter$AdViewHolder_ViewBinding(
      FeatureRecyclerViewAdapter.AdViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.jcVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jcVideoPlayer'", JCVideoPlayerStandard.class);
  }

  @Override
  public void unbind() {
    FeatureRecyclerViewAdapter.AdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jcVideoPlayer = null;

    super.unbind();
  }
}
