/*
 * Finds H5Activity's annotated views in the layout and assigns them to its fields, then routes
 * clicks on the share view to onShareClick; unbind clears those fields and removes the listener.
 */
package com.solmelio.studio.newmedia.ui.h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;
import com.tamic.jswebview.view.ProgressBarWebView;

public class H5Activity_ViewBinding implements Unbinder {
  private H5Activity target;

  private View view2131296628;

  @UiThread
  public H5Activity_ViewBinding(H5Activity target) {
    // Looks up the views in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5Activity_ViewBinding(final H5Activity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type makes the lookup throw, and the description
    // string names the field in the error message.
    target.mContentWebView = Utils.findRequiredViewAsType(source, R.id.wv_ad_webivew_webview, "field 'mContentWebView'", ProgressBarWebView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onShareClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    // Keeps the share view so that unbind can remove its click listener later.
    view2131296628 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onShareClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    H5Activity target = this.target;
    // target is set to null right after this check, so a second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentWebView = null;
    target.titleTextView = null;
    target.share = null;

    view2131296628.setOnClickListener(null);
    view2131296628 = null;
  }
}
