/*
 * Connects a DetailExtraFragment.HeadViewHolder to its inflated header layout and later
 * disconnects it. The constructor finds each required child view under source and assigns it to
 * the matching holder field. It also wires the three share buttons to the holder's onClick through
 * debouncing listeners. unbind reverses all of this: it clears the holder reference, nulls every
 * field it set and detaches the three listeners, so it may run only once per binding.
 */
package com.solmelio.studio.newmedia.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solmelio.studio.newmedia.R;
import com.tamic.jswebview.view.ProgressBarWebView;

public class DetailExtraFragment$HeadViewHolder_ViewBinding implements Unbinder {
  private DetailExtraFragment.HeadViewHolder target;

  /**
   * Kept only so unbind can remove the click listener from the collect button. The next two fields
   * do the same for the WeChat and moments buttons.
   */
  private View view2131296490;

  private View view2131296492;

  private View view2131296491;

  @UiThread
  public DetailExtraFragment$HeadViewHolder_ViewBinding(final DetailExtraFragment.HeadViewHolder target,
      View source) {
    this.target = target;

    // This local is reused for each click target. The fields keep each view reachable after the
    // next lookup overwrites it.
    View view;
    // Each lookup throws if the id is absent from source or the view is not of the named class, so
    // the header layout must contain every one of these views.
    target.mContentWebView = Utils.findRequiredViewAsType(source, R.id.wv_news_detail_webview, "field 'mContentWebView'", ProgressBarWebView.class);
    target.relAttention = Utils.findRequiredViewAsType(source, R.id.rel_attention, "field 'relAttention'", LinearLayout.class);
    target.tittleTv = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_tittle, "field 'tittleTv'", TextView.class);
    target.publishTv = Utils.findRequiredViewAsType(source, R.id.wv_news_detail_publish, "field 'publishTv'", TextView.class);
    target.vsPublish = Utils.findRequiredViewAsType(source, R.id.viewstub_publish, "field 'vsPublish'", ViewStub.class);
    target.ll_news_list_bottom = Utils.findRequiredViewAsType(source, R.id.ll_news_list_bottom, "field 'll_news_list_bottom'", RelativeLayout.class);
    target.mAdImageView = Utils.findRequiredViewAsType(source, R.id.iv_news_detail_ad_image, "field 'mAdImageView'", SimpleDraweeView.class);
    target.mAdTextView = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_ad_text, "field 'mAdTextView'", TextView.class);
    target.mLinkLayout = Utils.findRequiredViewAsType(source, R.id.ll_news_detail_links, "field 'mLinkLayout'", LinearLayout.class);
    target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.ll_news_detail_share, "field 'mShareLayout'", LinearLayout.class);
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ll_news_detail_ad, "field 'mAdLayout'", LinearLayout.class);
    target.mLinkRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_news_detail_links_recyclerview, "field 'mLinkRecyclerView'", RecyclerView.class);
    target.fans_comment_num = Utils.findRequiredViewAsType(source, R.id.fans_comment_num, "field 'fans_comment_num'", TextView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.ll_news_detail_comment, "field 'mCommentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_article_content_share_collect, "method 'onClick'");
    view2131296490 = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    // It forwards the tapped view, so the holder's onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_article_content_share_weixin, "method 'onClick'");
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_article_content_share_pyq, "method 'onClick'");
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailExtraFragment.HeadViewHolder target = this.target;
    // A second unbind finds target already null and throws, because the fields below are cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentWebView = null;
    target.relAttention = null;
    target.tittleTv = null;
    target.publishTv = null;
    target.vsPublish = null;
    target.ll_news_list_bottom = null;
    target.mAdImageView = null;
    target.mAdTextView = null;
    target.mLinkLayout = null;
    target.mShareLayout = null;
    target.mAdLayout = null;
    target.mLinkRecyclerView = null;
    target.fans_comment_num = null;
    target.mCommentLayout = null;

    // Detaching the listeners releases the anonymous listeners, which capture the holder.
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
  }
}
