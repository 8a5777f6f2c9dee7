/*
 * Binds the four text views shared by every ResultUarAdapter row layout into a
 * ResultUarAdapter.ViewHolder. The picture-row bindings extend this class, calling this
 * constructor first and this unbind last.
 */
package com.solmelio.studio.newmedia.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;

public class ResultUarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ResultUarAdapter.ViewHolder target;

  @UiThread
  public ResultUarAdapter$ViewHolder_ViewBinding(ResultUarAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_title, "field 'titleTextView'", TextView.class);
    // Each field receives the view with the quoted ID whatever the field's name: tagTextView gets
    // tv_cell_news_list_time and timeTextView gets tv_cell_news_list_onclick.
    target.tagTextView = Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_time, "field 'tagTextView'", TextView.class);
    target.befromTextView = Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_befrom, "field 'befromTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_onclick, "field 'timeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultUarAdapter.ViewHolder target = this.target;
    // Calling unbind twice fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.tagTextView = null;
    target.befromTextView = null;
    target.timeTextView = null;
  }
}
