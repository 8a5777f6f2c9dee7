/*
 * Adds the video header's title text view on top of the linear holder's binding; the superclass
 * binding is built first with the same target and source, and unbind clears title before handing
 * off to the superclass unbind.
 */
package com.solmelio.studio.newmedia.ui.features;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;

public class StudioActivity$VideoViewHolder_ViewBinding extends SpecialActivity$LinearViewHolder_ViewBinding {
  private StudioActivity.VideoViewHolder target;

  @UiThread
  public StudioActivity$VideoViewHolder_ViewBinding(StudioActivity.VideoViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    StudioActivity.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Runs after the local check, so a repeated unbind fails before reaching the inherited
    // bindings.
    super.unbind();
  }
}
