/*
 * Loads the signed-in user's favorite content as a paged list by posting site, page index, token
 * and login key to the favorites endpoint. Refresh clears the adapter, bumps a refresh counter and
 * requests page 1; load-more requests the current page number and then advances it. Each request
 * carries the counter as its id. The shared callback parses the reply, records whether more pages
 * exist, appends the items, and then switches between the empty view and the list.
 */
package com.solmelio.studio.newmedia.ui.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solmelio.studio.newmedia.model.column.NewListBean;
import com.solmelio.studio.newmedia.ui.features.FeaturesBean;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class CollectListsPresenter implements RecyclerArrayAdapter.OnMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private final String TAG = "CollectListsPresenter";
    private RecyclerArrayAdapter adapter;
    private EasyRecyclerView recyclerView;
    /**
     * Page number for the next load-more. It starts at 0, and refresh sets it to 2 so load-more
     * continues after page 1.
     */
    private int nextPage = 0;
    /**
     * Set from each accepted reply; it starts true so the first load-more is sent.
     */
    private boolean isMore = true;
    /**
     * Counts the refreshes; each request carries the count as its id, so a reply to a request
     * sent before the last refresh is dropped.
     */
    private int refreshes = 0;
    private String token;
    private String loginkey;
    private String siteID;

    public CollectListsPresenter(EasyRecyclerView recyclerView, RecyclerArrayAdapter adapter, String token, String loginkey, String siteID) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.token = token;
        this.siteID = siteID;
        this.loginkey = loginkey;
        LogUtils.i(TAG, adapter.getClass().getSimpleName());

    }

    @Override
    public void onMoreShow() {
        LogUtils.i(TAG, "onLoadMore");
        if (!isMore) {
            adapter.stopMore();
            return;
        }
        // The current number is sent and then advanced, so after a refresh successive load-mores
        // ask for pages 2, 3, 4.
        dataProvider(String.valueOf(nextPage));
        nextPage++;

    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onRefresh() {
        adapter.clear();
        // Raised before the request, so the new request's id matches and every earlier outstanding
        // request's id no longer does.
        refreshes++;
        nextPage = 1;
        recyclerView.showProgress();
        dataProvider(String.valueOf(nextPage));
        nextPage = 2;
    }


    /**
     * A single callback serves both refresh and load-more: replies to requests sent before the
     * last refresh are dropped, the others append in arrival order. Load-more asks only once the
     * previous page has arrived.
     */
    private StringCallback callback = new StringCallback() {

        @Override
        public void onError(Call call, Exception e, int id) {
            // Example: after two refreshes the counter is 2, so an error from a request sent with
            // id 1 is ignored.
            if (id != refreshes) {
                return;
            }
            recyclerView.showError();
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.d(TAG, "NextPageObject : " + response);
            if (id != refreshes) {
                return;
            }
            // The reply's data holds the more flag and newsList, a JSON array string that is
            // parsed a second time into row entities.
            ResponseFavoritesList list = JSON.parseObject(response, ResponseFavoritesList.class);
            isMore = list.getData().isMore();
            List<FeaturesBean.ColumnsEntity.NewslistEntity> newList = JSON.parseArray(list.getData().getNewsList(), FeaturesBean.ColumnsEntity.NewslistEntity.class);
            adapter.addAll(newList);
            LogUtils.i(TAG, "Count :" + adapter.getCount());
            if (adapter.getCount() == 0) {
                recyclerView.showEmpty();
            } else {
                recyclerView.showRecycler();
            }
        }
    };

    private void dataProvider(String page) {
        String url = "https://api-test.example/zcms/appFavorites.list";
        LogUtils.d(TAG, "url : " + url);
        LogUtils.d(TAG, "siteID : " + siteID);
        // refreshes is read at send time, which ties this request to the refresh in effect when it
        // was sent.
        OkHttpUtils.post()
                .id(refreshes)
                .url(url)
                .addParams("siteID", siteID)
                .addParams("PageIndex", page)
                .addParams("ftype", "Content")
                .addParams("token", token)
                .addParams("loginkey", loginkey)
                .build()
                .execute(callback);
    }

    /**
     * Gives fastjson a concrete class for the generic favorites wrapper, with NewListBean as its
     * data type.
     */
    public static class ResponseFavoritesList extends DetailTabPresenter.Favorites<NewListBean> {
    }
}
