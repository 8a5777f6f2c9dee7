/*
 * Binds the three text views of a news-list bottom row to a DetailExtraFragment.ViewHolder by id,
 * and throws if any of them is missing or of another type. unbind nulls those fields and the
 * stored holder.
 */
package com.solmelio.studio.newmedia.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;

public class DetailExtraFragment$ViewHolder_ViewBinding implements Unbinder {
  private DetailExtraFragment.ViewHolder target;

  @UiThread
  public DetailExtraFragment$ViewHolder_ViewBinding(DetailExtraFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.tagTextView = Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_time, "field 'tagTextView'", TextView.class);
    target.befromTextView = Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_befrom, "field 'befromTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_onclick, "field 'timeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailExtraFragment.ViewHolder target = this.target;
    // A null target marks a binding that was already released, so clearing it twice throws instead
    // of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagTextView = null;
    target.befromTextView = null;
    target.timeTextView = null;
  }
}
