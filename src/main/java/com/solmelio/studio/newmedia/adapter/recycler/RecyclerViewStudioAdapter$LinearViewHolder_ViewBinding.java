/*
 * Connects a LinearViewHolder to the views in its inflated row: the constructor looks up each
 * required view by id and stores it in the holder's field, and unbind later drops those
 * references. Construction must come first, and unbind may run only once.
 */
package com.solmelio.studio.newmedia.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solmelio.studio.newmedia.R;

public class RecyclerViewStudioAdapter$LinearViewHolder_ViewBinding implements
        Unbinder {
    private RecyclerViewStudioAdapter.LinearViewHolder target;

    @UiThread
    public RecyclerViewStudioAdapter$LinearViewHolder_ViewBinding(
            RecyclerViewStudioAdapter.LinearViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is absent
        // from the row or the view has another type, so the layout must contain all five ids.
        target.imageView1 =
                Utils.findRequiredViewAsType(source, R.id.iv_cell_news_list_pic1,
                        "field 'imageView1'", SimpleDraweeView.class);
        target.titleTextView =
                Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_title,
                        "field 'titleTextView'", TextView.class);
        // tagTextView is filled from the id tv_cell_news_list_time; the holder writes the article
        // tag label into it.
        target.tagTextView =
                Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_time,
                        "field 'tagTextView'", TextView.class);
        target.befromTextView =
                Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_befrom,
                        "field 'befromTextView'", TextView.class);
        target.timeTextView =
                Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_onclick,
                        "field 'timeTextView'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        RecyclerViewStudioAdapter.LinearViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.imageView1 = null;
            target.titleTextView = null;
            target.tagTextView = null;
            target.befromTextView = null;
            target.timeTextView = null;
        }
    }
}
