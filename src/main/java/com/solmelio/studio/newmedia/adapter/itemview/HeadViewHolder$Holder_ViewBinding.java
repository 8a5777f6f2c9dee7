/*
 * Binds the header holder's banner field to the required banner view in the header layout. unbind
 * clears the field once, and throws if the bindings were already cleared.
 */
package com.solmelio.studio.newmedia.adapter.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;
import com.youth.banner.Banner;

public class HeadViewHolder$Holder_ViewBinding implements Unbinder {
  private HeadViewHolder.Holder target;

  @UiThread
  public HeadViewHolder$Holder_ViewBinding(HeadViewHolder.Holder target, View source) {
    this.target = target;

    // Being a required lookup, binding fails if the id is missing or the view is not a Banner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.b_news_list_banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadViewHolder.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
