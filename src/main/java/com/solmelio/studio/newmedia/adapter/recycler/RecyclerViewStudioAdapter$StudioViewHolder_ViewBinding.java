/*
 * Connects a StudioViewHolder to its row: the constructor finds the title and picture views by id
 * and stores them in the holder, and unbind drops both references and throws if called a second
 * time.
 */
package com.solmelio.studio.newmedia.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;

public class RecyclerViewStudioAdapter$StudioViewHolder_ViewBinding implements
        Unbinder {
    private RecyclerViewStudioAdapter.StudioViewHolder target;

    @UiThread
    public RecyclerViewStudioAdapter$StudioViewHolder_ViewBinding(
            RecyclerViewStudioAdapter.StudioViewHolder target, View source) {
        this.target = target;

        // Both lookups are required, so a row layout lacking either id, or holding a view of
        // another type there, fails at construction rather than at bind time.
        target.tvCellNewsListTitle =
                Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_title,
                        "field 'tvCellNewsListTitle'", TextView.class);
        target.ivCellNewsListPic1 =
                Utils.findRequiredViewAsType(source, R.id.iv_cell_news_list_pic1,
                        "field 'ivCellNewsListPic1'", ImageView.class);
    }

    @CallSuper
    public void unbind() {
        RecyclerViewStudioAdapter.StudioViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before the fields so that any later unbind takes the exception
            // branch.
            this.target = null;
            target.tvCellNewsListTitle = null;
            target.ivCellNewsListPic1 = null;
        }
    }
}
