/*
 * Finds the fragment's required EasyRecyclerView after the base binding runs, and clears that
 * field and then the base binding on unbind.
 */
package com.solmelio.studio.newmedia.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.solmelio.studio.newmedia.R;

public class LiveItemFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LiveItemFragment target;

  @UiThread
  public LiveItemFragment_ViewBinding(LiveItemFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveItemFragment target = this.target;
    // A second unbind fails instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
