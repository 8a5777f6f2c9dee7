/*
 * Sets HistoryCollectActivity's recyclerView from its window and releases it on unbind. The
 * one-argument constructor delegates with the decor view as source, so the lookup covers every
 * view in the window.
 */
package com.solmelio.studio.newmedia.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.solmelio.studio.newmedia.R;

/**
 * Binds the list from the window's decor view, so setContentView must come before
 * ButterKnife.bind.
 */
public class HistoryCollectActivity_ViewBinding implements Unbinder {
  private HistoryCollectActivity target;

  @UiThread
  public HistoryCollectActivity_ViewBinding(HistoryCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryCollectActivity_ViewBinding(HistoryCollectActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the id is missing or the view is not an
    // EasyRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the field means a repeated unbind hits the null check
    // and throws rather than clearing twice.
    this.target = null;

    target.recyclerView = null;
  }
}
