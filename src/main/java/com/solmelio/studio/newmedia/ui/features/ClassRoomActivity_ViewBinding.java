/*
 * Finds the header image, tab layout and pager by id in the activity's window and stores them in
 * its fields. unbind clears those fields, and calling it a second time throws.
 */
package com.solmelio.studio.newmedia.ui.features;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;

public class ClassRoomActivity_ViewBinding implements Unbinder {
  private ClassRoomActivity target;

  @UiThread
  public ClassRoomActivity_ViewBinding(ClassRoomActivity target) {
    // Searches the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassRoomActivity_ViewBinding(ClassRoomActivity target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'iv'", ImageView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tab = null;
    target.pager = null;
  }
}
