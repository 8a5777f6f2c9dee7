/*
 * Fills the follow row's ViewHolder fields by finding each required view by id in the inflated
 * item layout. Only views are bound and no listeners are attached, so unbind() just clears the
 * five fields.
 */
package com.solmelio.studio.newmedia.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;

public class FollowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowAdapter.ViewHolder target;

  @UiThread
  public FollowAdapter$ViewHolder_ViewBinding(FollowAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameli, "field 'nameTextView'", TextView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.jieshao, "field 'describe'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.yiguanzhu, "field 'follow'", Button.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowAdapter.ViewHolder target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the check above instead of touching
    // the holder again.
    this.target = null;

    target.nameTextView = null;
    target.describe = null;
    target.pic = null;
    target.follow = null;
    target.cardview = null;
  }
}
