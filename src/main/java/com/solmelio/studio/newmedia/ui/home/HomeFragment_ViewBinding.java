/*
 * Connects the views of the HomeFragment layout to its fields and routes taps on the add button to
 * onViewClicked. The constructor fills the fields from the inflated source view, and unbind clears
 * them again and detaches the click listener, then lets the base binding clear its own fields.
 */
package com.solmelio.studio.newmedia.ui.home;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.ui.fragment.BaseFragment_ViewBinding;

/**
 * 首页
 */

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeFragment target;

  /**
   * Kept separately so unbind can remove the click listener after the target's classAdd field has
   * been cleared.
   */
  private View classAddView;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mNewsTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_news_tabLayout, "field 'mNewsTabLayout'", TabLayout.class);
    target.mNewsViewPager = Utils.findRequiredViewAsType(source, R.id.vp_news_viewPager, "field 'mNewsViewPager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    View view;
    // A required lookup: a layout without this id fails here instead of leaving classAdd null.
    view = Utils.findRequiredView(source, R.id.ib_news_class_add, "field 'classAdd' and method 'onViewClicked'");
    target.classAdd = Utils.castView(view, R.id.ib_news_class_add, "field 'classAdd'", ImageButton.class);
    classAddView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so the column editor is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_news_title_bar = Utils.findRequiredViewAsType(source, R.id.ll_news_title_bar, "field 'll_news_title_bar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind reach the check above and throw.
    this.target = null;

    target.mNewsTabLayout = null;
    target.mNewsViewPager = null;
    target.title = null;
    target.classAdd = null;
    target.ll_news_title_bar = null;

    classAddView.setOnClickListener(null);
    classAddView = null;

    super.unbind();
  }
}
