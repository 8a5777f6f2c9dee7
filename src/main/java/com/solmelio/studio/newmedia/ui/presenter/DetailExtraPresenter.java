/*
 * Fetches an article's comments in two steps. getCommentTopic posts the title and URL; its reply
 * stores the topic id, passes it to the listener and the event bus, then starts a refresh. Refresh
 * and load-more post site id, topic id, page number and a page size of 10 to the comment list
 * endpoint. Each list reply is appended to the adapter if one is set, decides whether paging ends,
 * goes to the listener, and posts the comment total on the event bus.
 */
package com.solmelio.studio.newmedia.ui.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solmelio.studio.newmedia.BuildConfig;
import com.solmelio.studio.newmedia.event.CommentEventBus;
import com.solmelio.studio.newmedia.ui.comment.FansCommentBean;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class DetailExtraPresenter implements RecyclerArrayAdapter.OnMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private final String TAG = "DetailExtraPresenter";
    private OnCommentListener view;
    private RecyclerArrayAdapter adapter;
    /**
     * Set only by the topic reply; every list request reads it from this field.
     */
    private String topic_id;
    /**
     * Zero-based page counter; getCommentList adds 1, so page 0 asks the server for page 1.
     */
    private int page = 0;
    /**
     * True when there is nothing more to load.
     */
    private boolean noMore = false;

    /**
     * Without an adapter, replies reach only the listener and the event bus, and noMore is never
     * updated.
     */
    public DetailExtraPresenter(OnCommentListener view) {
        this.view = view;
    }

    public DetailExtraPresenter(OnCommentListener view, RecyclerArrayAdapter adapter) {
        this.view = view;
        this.adapter = adapter;
    }


    @Override
    public void onMoreShow() {
        LogUtils.i(TAG, "onLoadMore");
        if (noMore) {
            adapter.stopMore();
            return;
        }
        // page is raised before the call, so page 1 here asks the server for page 2.
        getCommentList(topic_id, ++page);
        LogUtils.i(TAG, "page :" + page);
    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onRefresh() {
        if (adapter != null) {
            adapter.clear();
        }
        // Resetting to 0 makes the next reply count as server page 1. noMore is not reset here;
        // that reply recomputes it.
        page = 0;
        getCommentList(topic_id, page);
    }

    public static class CommentTopic extends FansCommentBean<FansCommentBean.DataEntityY> {
    }

    public static class CommentList extends FansCommentBean<FansCommentBean.DataEntityX> {
    }

    private String comment_simple_host = "http://comment-test.example/api/commentapi/commentList.html";
    private String comment_topic_host = "http://comment-test.example/api/commentapi/commentTopic.html";

    private void getCommentList(final String topic_id, int pageindex) {
        pageindex += 1;
        LogUtils.i(TAG, "pageindex :" + pageindex);
        HashMap<String, String> map = new HashMap<>();
        map.put("site_id", BuildConfig.site_id);
        map.put("topic_id", String.valueOf(topic_id));
        map.put("page", String.valueOf(pageindex));
        // The page size of 10 matches the size check in the list callback that ends paging.
        map.put("num", "10");
        NetworkUtils.shared.post(comment_simple_host, map, stringCallback);
    }

    public void getCommentTopic(String title, String url) {
        LogUtils.i(TAG, "pageindex :" + title + " url :" + url);
        HashMap<String, String> map = new HashMap<>();
        map.put("site_id", BuildConfig.site_id);
        map.put("title", title);
        map.put("url", url);
        NetworkUtils.shared.post(comment_topic_host, map, topicStringCallback);
    }

    private StringCallback stringCallback = new StringCallback() {

        @Override
        public void onError(Call call, Exception e, int id) {
            // The page that failed is asked again at the next load-more.
            if (page > 0) {
                // Example: load-more raised page to 2 and the request failed. page drops back to
                // 1, so the next load-more raises it to 2 again and asks server page 3.
                page--;
            }
            if (adapter != null) {
                adapter.pauseMore();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.d(TAG, "response: " + response);
            final FansCommentBean<FansCommentBean.DataEntityX> bean = JSON.parseObject(response,
                    CommentList.class);
            if (adapter != null) {
                adapter.addAll(bean.getData().getData());
                // page is zero-based, so page + 1 is the server page that just arrived. Fewer than
                // 10 items also ends paging.
                noMore = bean.getData().getData().size() < 10
                        || bean.getData().getPages() == page + 1;
                // Example: pages is 3 and page is 2 after two load-mores. A full reply of 10 items
                // still sets noMore, since 2 + 1 equals 3.
                LogUtils.d(TAG, "noMore: " + noMore);
            }
            // The listener gets every parsed reply, whether or not an adapter is set.
            if (view != null) view.commentMore(bean);
            //发布评论的总数
            EventBus.getDefault().post(new CommentEventBus(bean.getData().getTotal()));
        }
    };

    private StringCallback topicStringCallback = new StringCallback() {

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.d(TAG, "response: " + response);
            final FansCommentBean<FansCommentBean.DataEntityY> bean = JSON.parseObject(response,
                    CommentTopic.class);
            // The id is stored before onRefresh runs, because the refresh's list request reads it
            // from the field.
            topic_id = bean.getData().getTopic_id();
            if (view != null) view.commentTopID(topic_id);
            // The topic id goes on the event bus here, while the list callback posts the comment
            // total through the same event type.
            EventBus.getDefault().post(new CommentEventBus(bean.getData().getTopic_id()));
            DetailExtraPresenter.this.onRefresh();
        }
    };

    //评论显示的回调接口
    public interface OnCommentListener {
        /**
         * Receives each parsed comment-list reply, including replies with no items.
         */
        void commentMore(FansCommentBean<FansCommentBean.DataEntityX> bean);

        /**
         * Receives the topic id once the topic reply has been parsed.
         */
        void commentTopID(String topic_id);
    }
}
