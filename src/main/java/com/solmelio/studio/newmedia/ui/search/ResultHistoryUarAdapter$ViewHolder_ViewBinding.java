/*
 * Connects a ResultHistoryUarAdapter.ViewHolder to the views of its row. The constructor looks up
 * the title TextView and the delete ImageButton by ID, stores them in the holder's fields, and
 * attaches a click listener to the button that calls onViewClicked. unbind reverses all of this
 * and may run only once after construction.
 */
package com.solmelio.studio.newmedia.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;

public class ResultHistoryUarAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ResultHistoryUarAdapter.ViewHolder target;

  /**
   * Kept only so unbind can detach the click listener; the holder's own button field is cleared
   * separately.
   */
  private View btnDelView;

  @UiThread
  public ResultHistoryUarAdapter$ViewHolder_ViewBinding(final ResultHistoryUarAdapter.ViewHolder target,
                                                        View source) {
    this.target = target;

    View view;
    target.tvCellNewsListTitle = Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_title, "field 'tvCellNewsListTitle'", TextView.class);
    // findRequiredView throws if the row has no view with this ID; the quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_search_list_uar_del, "field 'btnSearchListUarDel' and method 'onViewClicked'");
    target.btnSearchListUarDel = Utils.castView(view, R.id.btn_search_list_uar_del, "field 'btnSearchListUarDel'", ImageButton.class);
    btnDelView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-arms, so a fast double
    // tap does not run the delete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultHistoryUarAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCellNewsListTitle = null;
    target.btnSearchListUarDel = null;

    // Detaching the listener removes the button's reference back to the holder.
    btnDelView.setOnClickListener(null);
    btnDelView = null;
  }
}
