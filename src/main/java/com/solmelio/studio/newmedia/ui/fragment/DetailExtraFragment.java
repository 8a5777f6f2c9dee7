/*
 * Shows an article's detail screen as a comment list whose single header holds a WebView body, the
 * title, a source row, share buttons and the comment count. Content arrives as event-bus events.
 * The article event builds HTML for the WebView, fills the share properties and asks the presenter
 * for the comment topic. Sticky events fill the title row and update comments after replies or
 * likes. The presenter, created in initCommentLayout, loads and refreshes comments and calls back
 * commentMore and commentTopID. The header is reached through headViewHolder, whose views exist
 * only after the adapter binds it.
 */
package com.solmelio.studio.newmedia.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.apkfuns.xprogressdialog.XProgressDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.adapter.CommentRecyclerViewAdapter;
import com.solmelio.studio.newmedia.event.CommentEventBus;
import com.solmelio.studio.newmedia.event.DetailExtraEventBus;
import com.solmelio.studio.newmedia.event.NewsDetailEventBus;
import com.solmelio.studio.newmedia.event.NewsEntityEventBus;
import com.solmelio.studio.newmedia.event.NewsRefreshEventBus;
import com.solmelio.studio.newmedia.event.ScrollEventBus;
import com.solmelio.studio.newmedia.model.detail.ArticleBodyBean;
import com.solmelio.studio.newmedia.model.detail.BodyBean;
import com.solmelio.studio.newmedia.model.detail.DataNewsBean;
import com.solmelio.studio.newmedia.ui.comment.FansCommentBean;
import com.solmelio.studio.newmedia.ui.features.BaseNewslistEntity;
import com.solmelio.studio.newmedia.ui.presenter.DetailExtraPresenter;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.ProgressHUD;
import com.solmelio.studio.newmedia.utils.ShareUtils;
import com.solmelio.studio.newmedia.utils.SharedPreferencesUtils;
import com.solmelio.studio.newmedia.utils.SizeUtils;
import com.solmelio.studio.newmedia.utils.StreamUtils;
import com.tamic.jswebview.view.ProgressBarWebView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailExtraFragment extends BaseEventBusFragment implements DetailExtraPresenter.OnCommentListener {
    private static final String TAG = "DetailExtraFragment";
    /**
     * Shared with the scroll code, which reads first-visible positions from it.
     */
    LinearLayoutManager layoutManager;
    private CommentRecyclerViewAdapter mCommentRecyclerViewAdapter;
    private HeadViewHolder headViewHolder;
    private ArticleBodyBean contentBean;
    /**
     * Opened in initView and closed by commentMore once comments arrive.
     */
    private XProgressDialog dialog;
    /**
     * Share parameters filled from the article event and passed to ShareUtils on each share click.
     * It stays empty until that event arrives.
     */
    private Properties prop = new Properties();
    private DetailExtraPresenter presenter;
    @BindView(R.id.recyclerView)
    EasyRecyclerView mCommentRecyclerView;

    @Override
    protected View prepareUI(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_item_live, container, false);
    }

    @Override
    protected void initView() {
        // initCommentLayout must run first, because initHeadView adds the header to the adapter it
        // creates.
        initCommentLayout();
        initHeadView();
        dialog = new XProgressDialog(getActivity(), "正在登陆", 1);
        dialog.show();
    }

    private void initHeadView() {
        headViewHolder = new HeadViewHolder();
        mCommentRecyclerViewAdapter.addHeader(headViewHolder);
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void setDetail(NewsDetailEventBus detailEventBus) {
        DataNewsBean dataEntity = detailEventBus.detail.getData();
        // contentBean is kept for the share clicks, and the comment topic lookup uses its title
        // and share link.
        contentBean = JSON.parseObject(dataEntity.getArticle(), ArticleBodyBean.class);


        getNewslistEntity(contentBean);
        // The article JSON is parsed a second time into data, which drives the HTML and the share
        // properties.
        ArticleBodyBean data = JSON.parseObject(detailEventBus.detail.getData().getArticle(), ArticleBodyBean.class);
        String html = setupWebViewData(data);
        headViewHolder.setupWebViewData(html);
        prop.setProperty("articleid", data.getArticleId());
        prop.setProperty("title", data.getTitle());
        prop.setProperty("column", dataEntity.getColumnTitle());
        prop.setProperty("columnid", dataEntity.getColumnId());
        prop.setProperty("url", data.getShareLink());
        prop.setProperty("publishdate", data.getPublishTime());
        // Phone number goes into the share properties only when the saved login state is "OK"; a
        // missing key reads as "Dont" and skips that branch.
        SharedPreferences sp = getActivity().getSharedPreferences("login",
                Context.MODE_PRIVATE);
        String login = sp.getString("statue", "Dont");
        if (login.equals("OK")) {

            String phoneno = sp.getString("loginkey", "");

            prop.setProperty("phoneno", phoneno);
        }
    }

    /**
     * Builds the page HTML. It starts from the body's news text, which is empty when there is no
     * body, and swaps each photo reference for a scaled img tag. It then wraps the result in a div
     * at the saved font size and puts it into the asset template in place of its mainnews
     * paragraph. If the template cannot be read, it shows a message and returns an empty string.
     */
    private String setupWebViewData(ArticleBodyBean data) {
        String content = "";
        if (data.getBody() != null) {
            content = data.getBody().getNewstext();
        }

        // 处理标签
        if (data.getBody() != null && data.getBody().getAllphoto() != null && data.getBody().getAllphoto().size() > 0) {
            for (int i = 0; i < data.getBody().getAllphoto().size(); i++) {
                BodyBean.InsetPhotoBean inset = data.getBody().getAllphoto().get(i);
                int width = inset.getPixel().getWidth();
                int height = inset.getPixel().getHeight();
                // Images wider than the screen width in dip minus 40 are scaled down with their
                // aspect ratio kept. For example, a 360 dip screen gives 320, and a 640x480 photo
                // gets zoom 0.5 and becomes 320x240. Narrower images keep their size.
                int webViewWidth = SizeUtils.getScreenWidthDip(getActivity()) - 40;
                if (width > webViewWidth) {
                    float zoom = webViewWidth / (float) width;
                    width = (int) ((float) width * zoom);
                    height = (int) ((float) height * zoom);
                }
                String url = String.valueOf(inset.getUrl());
                // Every occurrence of the photo's ref text is replaced. The url is JS-escaped
                // before HTML encoding because the attribute is HTML-decoded first and then run as
                // script, so a quote in the url stays escaped inside the JS string. The src shows
                // a placeholder image, while the real url goes into id and into the click call
                // together with index i.
                content = content.replace(inset.getRef(),
                        "<img onclick='ARTICLE.didTappedImage(" + i + ", \"" + TextUtils.htmlEncode(escapeJsString(url)) + "\");' " +
                                "src='file:///android_asset/www/images/loading.jpg' " +
                                "id='" + TextUtils.htmlEncode(url) + "' " +
                                "width='" + width + "' " +
                                "height='" + height + "' " +
                                "/>");
            }
        }


        // The font size comes from the font_key preference, with a default of 12 px.
        content = "<div id=\"content\" style=\"font-size: " + SharedPreferencesUtils.getInt(getActivity(), "font_key", 12) + "px;\">" + content + "</div>";

        String html = null;
        try {
            InputStream article = getActivity().getAssets().open("www/html/article.html");
            html = StreamUtils.InputStreanToString(article, null);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (html == null) {
            ProgressHUD.showInfo(getActivity(), "解析数据失败");
            return "";
        }

        // String.replace swaps every mainnews paragraph in the template for the wrapped content.
        return html.replace("<p>mainnews</p>", content);

    }

    /**
     * Escapes backslashes, both quote kinds, CR, LF and the two Unicode line and paragraph
     * separators so the value can sit inside a quoted JavaScript string. Other characters pass
     * through unchanged. For example, a'b becomes a\'b.
     */
    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * Any DetailExtraEventBus hides the header's ad and link sections. The event's content is not
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addView(DetailExtraEventBus commentEventBus) {
        headViewHolder.hideAdViews();
        headViewHolder.hideLinks();
    }

    /**
     * Sticky, so an event posted before registration is still delivered. Each handled type removes
     * the event so it is not delivered again. Type 1 adds a new comment and types 2 and 3 update
     * an existing one. Other types are ignored and stay sticky.
     */
    @Subscribe(sticky = true)
    public void getNewsRefresh(NewsRefreshEventBus eventBus) {
        LogUtils.d(TAG, "type " + eventBus.type);
        switch (eventBus.type) {
            case 1:
                LogUtils.d(TAG, "eventBus :");
                // The new comment goes to the top of the list, and the header count rises by one.
                mCommentRecyclerViewAdapter.insert(eventBus.commentbackMessage, 0);

                headViewHolder.commentAdd();
                mCommentRecyclerViewAdapter.notifyDataSetChanged();
                EventBus.getDefault().removeStickyEvent(eventBus);
                break;
            // Type 2 falls through to the update code it shares with type 3.
            case 2:

            case 3:

                LogUtils.d(TAG, "commentbackMessage " + JSON.toJSONString(eventBus.commentbackMessage));
                int postion = eventBus.postion;
                FansCommentBean.DataEntityX.DataEntity commentbackMessage = eventBus.commentbackMessage;
                // A like (type 3) carries no replies, so only a floor reply (type 2) replaces them.
                if (eventBus.type == 2) {
                    // The item index is postion minus one, matching the single header added ahead
                    // of the items. For example, postion 1 updates item 0.
                    mCommentRecyclerViewAdapter.getItem(postion - 1).setReply_list(commentbackMessage.getReply_list());
                }
                mCommentRecyclerViewAdapter.getItem(postion - 1).setLiked(commentbackMessage.getLiked());
                mCommentRecyclerViewAdapter.getItem(postion - 1).setLiked(commentbackMessage.isLiked());
                mCommentRecyclerViewAdapter.notifyDataSetChanged();

                EventBus.getDefault().removeStickyEvent(eventBus);

                break;
        }
    }


    @Subscribe(sticky = true)
    public void getNewslistEntity(final NewsEntityEventBus eventBus) {
        // Also sticky. The update is posted 20 ms later on a Handler bound to the calling thread's
        // Looper, so that thread must have one. The title and source row are then set, and the
        // event is removed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.d(TAG, "detail : " + JSON.toJSONString(eventBus.detail));
                BaseNewslistEntity detail = eventBus.detail;
                headViewHolder.setTagSummery(detail);
                EventBus.getDefault().removeStickyEvent(eventBus);
            }
        }, 20);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void setDetail(CommentEventBus commentEventBus) {
        // Only type 2 comment events hand a topic id to the adapter. Other types are ignored.
        if (commentEventBus.type == 2) {

            String topicId = commentEventBus.topicId;
            mCommentRecyclerViewAdapter.setTopic_id(topicId);

        }

    }

    private void getNewslistEntity(ArticleBodyBean detailEventBus) {
        LogUtils.d(TAG, JSON.toJSONString(detailEventBus));
        // Starts the comment lookup from the article's title and share link. It relies on
        // presenter already existing, which initCommentLayout ensures before any event can arrive.
        presenter.getCommentTopic(detailEventBus.getTitle(), detailEventBus.getShareLink());
    }

    @Override
    public void commentMore(FansCommentBean<FansCommentBean.DataEntityX> dataBean) {
        LogUtils.d(TAG, "datatable : " + JSON.toJSONString(dataBean.getData().getData()));
        LogUtils.d(TAG, dataBean.getData().getData().size() + "         " + dataBean.getData().getTotal());
        headViewHolder.commentMore(dataBean.getData().getTotal());
        LogUtils.d(TAG, "isShowing : " + dialog.isShowing());
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @Override
    public void commentTopID(String topic_id) {
        mCommentRecyclerViewAdapter.setTopic_id(topic_id);
        LogUtils.d(TAG, "commentTopID :" + topic_id);
    }


    /**
     * Header item of the comment list. The adapter calls onCreateView to inflate the header layout
     * and onBindView to bind the fields and set up the WebView. Every bound field stays null until
     * onBindView runs.
     */
    class HeadViewHolder implements RecyclerArrayAdapter.ItemView {
        @BindView(R.id.wv_news_detail_webview)
        ProgressBarWebView mContentWebView;
        @BindView(R.id.rel_attention)
        LinearLayout relAttention;
        @BindView(R.id.tv_news_detail_tittle)
        TextView tittleTv;
        @BindView(R.id.wv_news_detail_publish)
        TextView publishTv;

        @BindView(R.id.viewstub_publish)
        ViewStub vsPublish;
        @BindView(R.id.ll_news_list_bottom)
        RelativeLayout ll_news_list_bottom;
        @BindView(R.id.iv_news_detail_ad_image)
        SimpleDraweeView mAdImageView;
        @BindView(R.id.tv_news_detail_ad_text)
        TextView mAdTextView;



        @BindView(R.id.ll_news_detail_links)
        LinearLayout mLinkLayout;
        @BindView(R.id.ll_news_detail_share)
        LinearLayout mShareLayout;
        @BindView(R.id.ll_news_detail_ad)
        LinearLayout mAdLayout;
        @BindView(R.id.rv_news_detail_links_recyclerview)
        RecyclerView mLinkRecyclerView;
        @BindView(R.id.fans_comment_num)
        TextView fans_comment_num;
        /**
         * Null until the first commentMore call with a zero total adds the footer. Later calls use
         * it to remove the footer.
         */
        private EmptyViewHolder emptyViewHolder;
        @BindView(R.id.ll_news_detail_comment)
        LinearLayout mCommentLayout;

        /**
         * Root of the inflated header, kept so the scroll handler can measure its height.
         */
        private View view;


        @Override
        public View onCreateView(ViewGroup parent) {
            return LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.fragment_detail_extra, parent, false);
        }

        @Override
        public void onBindView(View headerView) {
            view = headerView;
            ButterKnife.bind(this, headerView);
            prepareUI();
        }

        private void hideLinks() {
            mLinkLayout.setVisibility(View.GONE);
        }

        //设置评论根布局可见，评论Adapter addFooter
        public void commentMore(int total_num) {
            // The count is also stored as the view's tag so that commentAdd can increment it. A
            // positive total removes the empty footer if one was added. A total of zero or less
            // adds the footer, at most once, because emptyViewHolder is created only while it is
            // null.
            if (total_num > 0) {
                fans_comment_num.setTag(total_num);
                fans_comment_num.setText("全部评论 (" + total_num + ")");
                mCommentLayout.setVisibility(View.VISIBLE);
                if (emptyViewHolder != null) {
                    mCommentRecyclerViewAdapter.removeFooter(emptyViewHolder);
                }
            } else {
                fans_comment_num.setTag(total_num);
                fans_comment_num.setText("全部评论");
                mCommentLayout.setVisibility(View.VISIBLE);
                if (emptyViewHolder == null) {
                    emptyViewHolder = new EmptyViewHolder();
                    mCommentRecyclerViewAdapter.addFooter(emptyViewHolder);
                }
            }
        }

        //评论数加一，设置评论根布局可见，评论Adapter removeFooter
        public void commentAdd() {
            // Relies on commentMore having stored an Integer tag. For example, tag 4 becomes 5 and
            // the label shows (5).
            fans_comment_num.setTag((Integer) fans_comment_num.getTag() + 1);
            fans_comment_num.setText("全部评论 (" + fans_comment_num.getTag() + ")");
            mCommentLayout.setVisibility(View.VISIBLE);
            if (emptyViewHolder != null) {
                mCommentRecyclerViewAdapter.removeFooter(emptyViewHolder);
            }

        }


        @OnClick({R.id.ll_article_content_share_collect, R.id.ll_article_content_share_weixin, R.id.ll_article_content_share_pyq})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_article_content_share_collect:
                    LogUtils.d(TAG, "onClick share_collect");
                    ShareUtils.showShareApp(ShareSDK.getPlatform(WechatFavorite.NAME).getName(), contentBean, prop);

                    break;
                case R.id.ll_article_content_share_weixin:
                    ShareUtils.showShareApp(ShareSDK.getPlatform(Wechat.NAME).getName(), contentBean, prop);

                    break;
                case R.id.ll_article_content_share_pyq:
                    ShareUtils.showShareApp(ShareSDK.getPlatform(WechatMoments.NAME).getName(), contentBean, prop);

                    break;
            }
        }

        private void hideAdViews() {
            mAdLayout.setVisibility(View.GONE);
            mAdImageView.setVisibility(View.GONE);
            mAdTextView.setVisibility(View.GONE);
        }

        private void setTagSummery(BaseNewslistEntity detailEventBus) {

            tittleTv.setText(detailEventBus.getTitle());
            // A new ViewHolder is bound over the bottom row on each call.
            ViewHolder viewHolder = new ViewHolder(ll_news_list_bottom);
            viewHolder.setData(detailEventBus);
        }

        private void prepareUI() {
            WebSettings mWebSettings = mContentWebView.getWebView().getSettings();
            // JavaScript must be on for the onclick handlers that setupWebViewData writes into
            // each img tag.
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setDomStorageEnabled(true);
            mContentWebView.getWebView().setWebChromeClient(new WebChromeClient());


        }

        private String filterHtml(String content) {
            // 过滤空行
            content = content.replace("<p>&nbsp;</p>", "");
            content = content.replace("<p>&nbsp;</p>", " style=\"text-indent: 2em;\"");
            return content;
        }

        private void setupWebViewData(final String html) {
            LogUtils.w(TAG, "setupWebViewData: " + html);

            // Loading is delayed by 100 ms on the WebView's message queue. The asset base URL lets
            // relative paths in the template resolve against the app's www/html assets.
            mContentWebView.getWebView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mContentWebView.getWebView().loadDataWithBaseURL("file:///android_asset/www/html/article.html", filterHtml(html), "text/html", "utf-8", null);
                }
            }, 100);
        }
    }

    /**
     * Fills the tag, source-and-author and publish-time texts of the header's bottom row from a
     * news-list entity.
     */
    class ViewHolder {
        @BindView(R.id.tv_cell_news_list_time)
        TextView tagTextView;
        @BindView(R.id.tv_cell_news_list_befrom)
        TextView befromTextView;
        @BindView(R.id.tv_cell_news_list_onclick)
        TextView timeTextView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setData(BaseNewslistEntity detailEventBus) {
            LogUtils.i(TAG, "onBindViewHolder ");
            // Only the first article tag chooses the label. Codes 1 to 4 map to fixed labels, and
            // any other code leaves the tag view visible with its previous text. A null or empty
            // tag list hides the tag view.
            if (detailEventBus.getArticleTag() != null && !detailEventBus.getArticleTag().isEmpty()) {
                tagTextView.setVisibility(View.VISIBLE);


                switch (detailEventBus.getArticleTag().get(0)) {
                    case 1:
                        tagTextView.setText("精品");
                        break;
                    case 2:
                        tagTextView.setText("独家");
                        break;
                    case 3:
                        tagTextView.setText("置顶");
                        break;
                    case 4:
                        tagTextView.setText("专题");
                        break;
                    default:
                        break;

                }
            } else {
                tagTextView.setVisibility(View.GONE);
            }

            befromTextView.setText(detailEventBus.getSource() + " " + detailEventBus.getAuthor());
            timeTextView.setText(detailEventBus.getPublishTime());
        }
    }

    /**
     * Footer that commentMore adds when an article has no comments. It has nothing to bind.
     */
    class EmptyViewHolder implements RecyclerArrayAdapter.ItemView {


        @Override
        public View onCreateView(ViewGroup parent) {
            return LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.view_empty_comment, parent, false);
        }

        @Override
        public void onBindView(View headerView) {

        }

    }


    /**
     * The presenter is created only once. It serves as both the load-more listener for the adapter
     * and the pull-to-refresh listener for the list.
     */
    private void initCommentLayout() {

        layoutManager = new LinearLayoutManager(getActivity());
        mCommentRecyclerView
                .setLayoutManager(layoutManager);
        mCommentRecyclerViewAdapter = new CommentRecyclerViewAdapter(getActivity(), CommentRecyclerViewAdapter.CommentTYPE.NORMARL);
        mCommentRecyclerView.setAdapter(mCommentRecyclerViewAdapter);
        if (presenter == null) {
            presenter = new DetailExtraPresenter(this, mCommentRecyclerViewAdapter);
        }

        mCommentRecyclerViewAdapter.setMore(R.layout.view_more, presenter);

        mCommentRecyclerView.setRefreshListener(presenter);
    }

    /**
     * Estimates how far the list has scrolled as the first visible position times that item's
     * height, minus its top, which assumes all items have equal height. For example, position 0
     * with top -150 gives 150.
     */
    private int getScollYDistance() {
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisibleChildView.getHeight();
        return (position) * itemHeight - firstVisibleChildView.getTop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDetail(ScrollEventBus scrollEventBus) {
        int webviewHeight = headViewHolder.view.getMeasuredHeight();
        int commentLayoutHeight = headViewHolder.mCommentLayout.getMeasuredHeight();
        int offsetHeight = webviewHeight - commentLayoutHeight;
        LogUtils.d(TAG, "ScollYDistance :" + getScollYDistance());
        LogUtils.d(TAG, "ScollYDistance :" + offsetHeight);
        LogUtils.d(TAG, "position :" + layoutManager.findFirstVisibleItemPosition());
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            mCommentRecyclerView.getRecyclerView().smoothScrollBy(0,
                    (headViewHolder.view.getMeasuredHeight() - headViewHolder.mCommentLayout.getMeasuredHeight())
                            - getScollYDistance());
        } else {
            mCommentRecyclerView.getRecyclerView().scrollToPosition(0);
        }
    }
}
