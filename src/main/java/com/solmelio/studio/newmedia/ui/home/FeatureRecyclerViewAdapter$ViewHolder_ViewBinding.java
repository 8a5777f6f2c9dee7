/*
 * Fills the four text fields that every news cell holder shares, looking each up by ID in the
 * inflated cell view, and clears them in unbind. The other holder bindings extend this one,
 * calling its constructor first and its unbind last.
 */
package com.solmelio.studio.newmedia.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;

public class FeatureRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeatureRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public FeatureRecyclerViewAdapter$ViewHolder_ViewBinding(FeatureRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_title, "field 'titleTextView'", TextView.class);
    target.tagTextView = Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_time, "field 'tagTextView'", TextView.class);
    target.befromTextView = Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_befrom, "field 'befromTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_onclick, "field 'timeTextView'", TextView.class);
  }

  /**
   * Subclasses must call this, since only here are the four shared fields released.
   */
  @CallSuper
  @Override
  public void unbind() {
    FeatureRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call throws instead of passing silently.
    this.target = null;

    target.titleTextView = null;
    target.tagTextView = null;
    target.befromTextView = null;
    target.timeTextView = null;
  }
}
