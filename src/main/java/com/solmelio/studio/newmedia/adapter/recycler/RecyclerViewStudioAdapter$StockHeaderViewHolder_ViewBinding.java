/*
 * Connects a StockHeaderViewHolder to its row by looking up the required name view by id in the
 * constructor and clearing that reference in unbind, which may run only once.
 */
package com.solmelio.studio.newmedia.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;

public class RecyclerViewStudioAdapter$StockHeaderViewHolder_ViewBinding implements
        Unbinder {
    private RecyclerViewStudioAdapter.StockHeaderViewHolder target;

    @UiThread
    public RecyclerViewStudioAdapter$StockHeaderViewHolder_ViewBinding(
            RecyclerViewStudioAdapter.StockHeaderViewHolder target, View source) {
        this.target = target;

        // Fails with an exception when the row has no view with this id, or the view there is not
        // a TextView.
        target.stockName =
                Utils.findRequiredViewAsType(source, R.id.tv_stock_name,
                        "field 'stockName'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        RecyclerViewStudioAdapter.StockHeaderViewHolder target = this.target;
        // A null target means unbind already ran, which is reported as an error.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.stockName = null;
        }
    }
}
