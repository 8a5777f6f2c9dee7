/*
 * Wires a BaseFragment to its view. When the layout has the search button, clicks reach
 * onSearchViewClicked through a debouncing listener, and the three color fields are filled from
 * resources. unbind drops the target and detaches the click listener, and it may run only once.
 */
package com.solmelio.studio.newmedia.ui.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.solmelio.studio.newmedia.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  private View view2131296530;

  @UiThread
  public BaseFragment_ViewBinding(final BaseFragment target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.nav_main_right_search);
    // Layouts without the button skip the listener, which leaves the field null so unbind skips it
    // too.
    if (view != null) {
      view2131296530 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onSearchViewClicked(clicked);
        }
      });
    }
    Context context = source.getContext();
    target.colorWhite = ContextCompat.getColor(context, R.color.white);
    target.indicatorColor = ContextCompat.getColor(context, R.color.colorAccent);
    target.broke = ContextCompat.getColor(context, R.color.broke);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    if (view2131296530 != null) {
      // The listener captures target, so clearing it removes the view's reference to the fragment.
      view2131296530.setOnClickListener(null);
      view2131296530 = null;
    }
  }
}
