/*
 * Binds WebViewContentActivity's title text view and forwards debounced clicks on its back and
 * share views to onViewClicked. unbind may run only once; it clears the field and detaches both
 * listeners.
 */
package com.solmelio.studio.newmedia.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;

public class WebViewContentActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as cleared.
   */
  private WebViewContentActivity target;

  private View ivSearchcontentBackView;
  private View tvSharesdkView;

  @UiThread
  public WebViewContentActivity_ViewBinding(WebViewContentActivity target) {
    // Searches the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewContentActivity_ViewBinding(final WebViewContentActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the title id is missing or is not a TextView.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_searchcontent_back, "method 'onViewClicked'");
    ivSearchcontentBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sharesdk, "method 'onViewClicked'");
    tvSharesdkView = view;
    // Shares the debounce with the back button, so rapid taps across both reach onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewContentActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;

    // Removing the listeners releases their hold on the activity.
    ivSearchcontentBackView.setOnClickListener(null);
    ivSearchcontentBackView = null;
    tvSharesdkView.setOnClickListener(null);
    tvSharesdkView = null;
  }
}
