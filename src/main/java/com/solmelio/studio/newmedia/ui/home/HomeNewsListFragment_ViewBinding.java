/*
 * Connects the recyclerView field of HomeNewsListFragment to its view in the inflated layout, and
 * clears it again on unbind.
 */
package com.solmelio.studio.newmedia.ui.home;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.ui.fragment.BaseFragment_ViewBinding;

public class HomeNewsListFragment_ViewBinding extends BaseFragment_ViewBinding {

  private HomeNewsListFragment target;

  @UiThread
  public HomeNewsListFragment_ViewBinding(HomeNewsListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeNewsListFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
