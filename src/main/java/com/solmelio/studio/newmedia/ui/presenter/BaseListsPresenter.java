/*
 * Drives a paged news list shown in an EasyRecyclerView. Pull-to-refresh clears the adapter and
 * its header, then fetches the first URL; load-more fetches the first URL followed by the
 * next-page value kept from the last reply. One shared callback parses each reply with fastjson,
 * stores the page data and next-page value, and reports the page total. It fills the adapter by
 * column type: type 1 carries a header tab plus rows, type 2 a plain row list, and any other type
 * adds nothing. It then shows either the empty view or the list.
 */
package com.solmelio.studio.newmedia.ui.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solmelio.studio.newmedia.adapter.itemview.HeadViewHolder;
import com.solmelio.studio.newmedia.model.column.NewListBean;
import com.solmelio.studio.newmedia.model.column.ResponseNewListBean;
import com.solmelio.studio.newmedia.ui.features.ClassRoomActivity;
import com.solmelio.studio.newmedia.ui.features.FeaturesBean;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 描述:    稿件列表页Presenter
 */
public class BaseListsPresenter implements RecyclerArrayAdapter.OnMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Holds the next-page part returned by the server. It starts as the full list URL, and each
     * load-more request sends firstPageUrl followed by this value.
     */
    private String nextPageSuffix = "";
    private String firstPageUrl = "";
    /**
     * Page data of the last successful reply. It stays null until a reply is parsed.
     */
    private NewListBean bean = null;
    private RecyclerArrayAdapter adapter;
    private EasyRecyclerView recyclerView;
    /**
     * Optional receiver for the page total. It stays null unless setCountInterface is called.
     */
    private ClassRoomActivity.TitleCountInterface countInterface;
    /**
     * Header built from the index tab of a first page. It is kept so refresh can remove it before
     * reloading.
     */
    private HeadViewHolder headViewHolder;

    public BaseListsPresenter(EasyRecyclerView recyclerView, RecyclerArrayAdapter adapter, String url) {
        LogUtils.i("EasyRecyclerView", adapter.getClass().getSimpleName());
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.nextPageSuffix = url;
        // firstPageUrl never changes after this, so refresh always reloads from the first URL.
        this.firstPageUrl = url;
    }

    public void setCountInterface(ClassRoomActivity.TitleCountInterface countInterface) {
        this.countInterface = countInterface;
    }


    @Override
    public void onMoreShow() {
        LogUtils.i(TAG, "onLoadMore");
        // A null bean means no reply has been parsed yet, so the request is sent. Paging stops
        // only after a reply has said there is no more.
        if (bean != null && !bean.isMore()) {
            adapter.stopMore();
            return;
        }
        NetworkUtils.shared.get(firstPageUrl + nextPageSuffix, stringCallback);
    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onRefresh() {
        // Both the items and the stored header are dropped, so the first-page reply can add its
        // header again without a duplicate.
        adapter.clear();
        if (null != headViewHolder) {
            adapter.removeHeader(headViewHolder);
        }
        recyclerView.showProgress();
        NetworkUtils.shared.get(firstPageUrl, stringCallback);
    }

    private StringCallback stringCallback = new StringCallback() {

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.i(TAG, "onError");
            // A failed later page keeps the pages shown and only stops loading more.
            if (adapter.getCount() > 0) {
                adapter.pauseMore();
            } else {
                recyclerView.showError();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.i(TAG, "onResponse");
            // A response without a data object (an error reply) is handled as a failed request.
            ResponseNewListBean bean = JSON.parseObject(response, ResponseNewListBean.class);
            if (bean.getData() == null) {
                onError(null, null, id);
                return;
            }
            BaseListsPresenter.this.bean = bean.getData();
            // The next-page value is taken from every reply that has data, whatever the column
            // type.
            nextPageSuffix = bean.getData().getNextPage();
            if (BaseListsPresenter.this.countInterface != null) {
                BaseListsPresenter.this.countInterface.setCount(bean.getData().getPageTotal());
            }
            // Column types -1 and 0, and any type not listed, add no items. The count check at the
            // end then chooses between the empty view and the list.
            switch (bean.getData().getColumnType()) {
                case -1:
                    break;
                case 0:
                    break;
                case 1:
                    LogUtils.i(TAG, "onResponse2");


                    // For type 1, newsList is itself a JSON object string. It holds an index tab
                    // for the header and a list tab for the rows.
                    NewListBean.NewTab tab = JSON.parseObject(bean.getData().getNewsList(),
                            NewListBean.NewTab.class);
                    // The header is added only when pageIndex is the string "1", so later pages
                    // never add a second header.
                    if (!tab.getIndexTab().isEmpty() && bean.getData().getPageIndex().equals("1")) {
                        headViewHolder = new HeadViewHolder(tab.getIndexTab());
                        adapter.addHeader(headViewHolder);
                    }
                    // A first page with both tabs empty empties the adapter, so the count check
                    // below shows the empty view.
                    if (tab.getListTab().isEmpty() && tab.getIndexTab().isEmpty()
                            && bean.getData().getPageIndex().equals("1")) {
                        adapter.clear();
                        break;
                    }
                    adapter.addAll(tab.getListTab());

                    break;
                case 2:
                    LogUtils.i(TAG, "onResponse3 :" + bean.getData().getNewsList());
                    // For type 2, newsList is a JSON array string parsed straight into row
                    // entities.
                    List<FeaturesBean.ColumnsEntity.NewslistEntity> list = JSON.parseArray(bean.getData()
                            .getNewsList(), FeaturesBean.ColumnsEntity.NewslistEntity.class);
                    // An empty first page clears the adapter; an empty later page just adds
                    // nothing.
                    if (list.isEmpty() && bean.getData().getPageIndex().equals("1")) {
                        adapter.clear();
                        break;
                    }
                    adapter.addAll(list);
                    break;
            }
            LogUtils.i(TAG, "Count :" + adapter.getCount());
            // Example: an empty type 2 first page leaves the count at 0, so the empty view shows.
            // Any page that adds rows switches to the list view.
            if (adapter.getCount() == 0) {
                recyclerView.showEmpty();
            } else {
                recyclerView.showRecycler();
            }
        }
    };
}
