/*
 * Feeds a paged live-news list into an EasyRecyclerView. onRefresh clears the adapter and loads
 * the first page, and onMoreShow loads the next page when the list reaches its end. Both use
 * listCallback, which parses the reply, keeps it in bean along with the next-page suffix, appends
 * the entries and chooses the empty or list view. The last reply's isMore flag decides when
 * loading stops, and each reply reports its column name and id to an optional listener.
 */
package com.solmelio.studio.newmedia.ui.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solmelio.studio.newmedia.adapter.recycler.RecyclerViewLiveAdapter;
import com.solmelio.studio.newmedia.model.DataBean;
import com.solmelio.studio.newmedia.model.column.NewListBean;
import com.solmelio.studio.newmedia.ui.fragment.LiveItemFragment;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class LiveListsPresenter implements RecyclerArrayAdapter.OnMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    private final String TAG = "LiveListsPresenter";
    /**
     * Suffix joined to firstPageUrl to form the next page's address. Each reply replaces it with
     * its nextPage value.
     */
    private String nextPageSuffix = "";
    private String firstPageUrl = "";
    private boolean hasNetWork = true;
    private EasyRecyclerView recyclerView;
    private RecyclerArrayAdapter adapter;
    /**
     * Latest reply; it stays null until the first one arrives, and while it is null onMoreShow
     * never stops loading.
     */
    private NewListBean bean = null;
    private LiveItemFragment.OnComeBackPropertiesListener onComeBackPropertiesListener;
    private StringCallback listCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            // Any request failure switches the list to its error view.
            recyclerView.showError();
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.d(TAG, "NextPageObject : " + response);
            ResponseNewLiveListBean responseBean = JSON.parseObject(response, ResponseNewLiveListBean.class);
            bean = responseBean.getData();
            nextPageSuffix = bean.getNextPage();

            // newsList holds JSON text, so it is parsed a second time into the entry list.
            List<RecyclerViewLiveAdapter.NewsLiveEntity> articlelistEntityList =
                    JSON.parseArray(responseBean.getData().getNewsList(), RecyclerViewLiveAdapter.NewsLiveEntity.class);
            adapter.addAll(articlelistEntityList);
            // The count includes earlier pages, so the empty view appears only when no page has
            // delivered any item.
            if (adapter.getCount() == 0) {
                recyclerView.showEmpty();
            } else {
                recyclerView.showRecycler();
            }

            // The listener is optional and receives the column name and id on every successful
            // reply.
            if (onComeBackPropertiesListener!=null){
                onComeBackPropertiesListener.onComeBack(bean.getColumnName(), bean.getColumnId());
            }
        }
    };

    public LiveListsPresenter(EasyRecyclerView easyRecyclerView, RecyclerArrayAdapter mAdapter, String url) {
        LogUtils.i(TAG, mAdapter.getClass().getSimpleName());
        this.recyclerView = easyRecyclerView;
        this.adapter = mAdapter;
        this.nextPageSuffix = url;
        this.firstPageUrl = url;
    }

    public void setOnComeBackPropertiesListener(LiveItemFragment.OnComeBackPropertiesListener onComeBackPropertiesListener) {
        this.onComeBackPropertiesListener = onComeBackPropertiesListener;
    }

    @Override
    public void onMoreShow() {
        LogUtils.i(TAG, "onLoadMore");
        // Without network the more-loading footer is paused instead of sending a request.
        if (!hasNetWork) {
            adapter.pauseMore();
            return;
        }
        if (bean != null && !bean.isMore()) {
            adapter.stopMore();
            return;
        }
        // The next address is the plain concatenation of the first-page url and the stored suffix.
        NetworkUtils.shared
                .get(firstPageUrl + nextPageSuffix, listCallback);
    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onRefresh() {
        // Clearing happens before the network check, so a refresh without network leaves the list
        // empty.
        adapter.clear();
        if (!hasNetWork) {
            adapter.pauseMore();
            return;
        }
        recyclerView.showProgress();
        NetworkUtils.shared
                .get(firstPageUrl, listCallback);
    }

    public static class ResponseNewLiveListBean extends DataBean<NewListBean> {

    }

}
