/*
 * Binds one live-list row's views and status drawables onto its holder, then clears them. The
 * constructor looks up six required views in the row by id, checks each one's type and assigns it
 * to the matching holder field. It then loads three drawables through the row's context. unbind()
 * nulls the view fields and may succeed only once; the drawable fields are left set.
 */
package com.solmelio.studio.newmedia.adapter.recycler;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;

public class RecyclerViewLiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set to null by unbind(), and that null is how a repeated unbind is
   * detected.
   */
  private RecyclerViewLiveAdapter.ViewHolder target;

  @UiThread
  public RecyclerViewLiveAdapter$ViewHolder_ViewBinding(RecyclerViewLiveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has a different
    // type. The quoted field name is used in that error message.
    target.coverImageView = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'coverImageView'", ImageView.class);
    target.liveStatusTextView = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'liveStatusTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_title, "field 'titleTextView'", TextView.class);
    target.tagTextView = Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_time, "field 'tagTextView'", TextView.class);
    target.befromTextView = Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_befrom, "field 'befromTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.tv_cell_news_list_onclick, "field 'timeTextView'", TextView.class);
    // The drawables are resolved against the row's own context, so the current theme and resources
    // apply.
    Context context = source.getContext();
    target.drawableEnd = ContextCompat.getDrawable(context, R.drawable.liveview_into_end);
    target.drawableBegin = ContextCompat.getDrawable(context, R.drawable.liveview_into_begin);
    target.drawableNow = ContextCompat.getDrawable(context, R.drawable.liveview_into_now);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewLiveAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind() call fails the null check above.
    this.target = null;

    target.coverImageView = null;
    target.liveStatusTextView = null;
    target.titleTextView = null;
    target.tagTextView = null;
    target.befromTextView = null;
    target.timeTextView = null;
  }
}
