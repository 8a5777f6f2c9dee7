/*
 * Connects a VerticalViewHolder to its row: the constructor resolves four required views by id and
 * assigns them to the holder, and unbind clears them once.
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

public class RecyclerViewStudioAdapter$VerticalViewHolder_ViewBinding implements
        Unbinder {
    private RecyclerViewStudioAdapter.VerticalViewHolder target;

    @UiThread
    public RecyclerViewStudioAdapter$VerticalViewHolder_ViewBinding(
            RecyclerViewStudioAdapter.VerticalViewHolder target, View source) {
        this.target = target;

        target.coverImageView =
                Utils.findRequiredViewAsType(source, R.id.videoplayer,
                        "field 'coverImageView'", ImageView.class);
        // On the left, source is the holder's TextView field; in the lookup it is the row view
        // passed to the constructor.
        target.source =
                Utils.findRequiredViewAsType(source, R.id.source, "field 'source'",
                        TextView.class);
        target.title =
                Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_title,
                        "field 'title'", TextView.class);
        target.timeTextView =
                Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_onclick,
                        "field 'timeTextView'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        RecyclerViewStudioAdapter.VerticalViewHolder target = this.target;
        if (target == null) {
            // Unbinding twice throws, since the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.coverImageView = null;
            target.source = null;
            target.title = null;
            target.timeTextView = null;
        }
    }
}
