/*
 * Runs a paged search for an EasyRecyclerView through NewsAgent.recomSearchApi. setQuery sets the
 * term, onRefresh clears the adapter and requests page 1, and onMoreShow requests the next page
 * while the last reply reports hasNext. sendData runs the search synchronously and passes the
 * parsed reply to nextPageObject, which appends the results and advances page.
 */
package com.solmelio.studio.newmedia.ui.presenter;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solmelio.studio.newmedia.ui.search.ResultUarAdapter;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.stonesun.newssdk.NewsAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchUarPresenter implements RecyclerArrayAdapter.OnMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    private RecyclerArrayAdapter adapter;
    private final String TAG = "SearchUarPresenter";
    private ResultUarAdapter.ResultUarBean bean;
    private EasyRecyclerView recyclerView;
    /**
     * 1-based number of the next page to request; it advances only after a page that delivered
     * results.
     */
    private int page = 1;
    private String query = "";
    private boolean hasNetWork = true;
    private Handler handler = new Handler();

    public SearchUarPresenter(EasyRecyclerView lists, RecyclerArrayAdapter mAdapter) {
        this.adapter = mAdapter;
        this.recyclerView = lists;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void nextPageObject(ResultUarAdapter.ResultUarBean resultBean) {

        LogUtils.d(TAG, "NextPageObject : " + JSON.toJSONString(resultBean));
        bean = resultBean;

        // Results are appended and page advanced only when recomandStatus is 1 and the list is
        // non-empty. For example, page 1 returns 10 results, page becomes 2, and the next
        // onMoreShow asks for page 2.
        if (resultBean.getRecomandStatus() == 1 && !bean.getResult_list().isEmpty()) {
            adapter.addAll(bean.getResult_list());
            recyclerView.showRecycler();
            page++;
        } else {
            // A rejected or empty page shows the empty view only when nothing has been loaded yet,
            // so earlier results stay visible.
            if (adapter.getCount() == 0) {
                recyclerView.showEmpty();
            }
        }
    }

    @Override
    public void onMoreShow() {
        LogUtils.i(TAG, "onLoadMore");
        if (!hasNetWork) {
            adapter.pauseMore();
            return;
        }
        // More-loading stops before any reply exists or once hasNext is 0.
        if (bean == null || bean.getHasNext() == 0) {
            adapter.stopMore();
        } else {
            sendData();
        }
    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onRefresh() {
        adapter.clear();
        if (!hasNetWork) {
            adapter.pauseMore();
            return;
        }
        page = 1;
        recyclerView.showProgress();
        sendData();
    }

    private void sendData() {
        JSONObject object = new JSONObject();
        try {
            // Each request asks for 10 results; max_count is sent as a string and page as a
            // number.
            object.put("max_count", "10");
            object.put("page", page);
            object.put("format", "simple");
            object.put("type", "search");
            object.put("query", query);

            // recomSearchApi returns its result directly, so the search and the adapter update run
            // on whichever thread called onRefresh or onMoreShow.
            JSONObject result = NewsAgent.recomSearchApi(object);
            LogUtils.d(TAG, "Data: " + result);

            nextPageObject(JSON.parseObject(result.toString(), ResultUarAdapter.ResultUarBean.class));
        } catch (JSONException e) {
            // If building the request fails, the error is only printed; nothing is added and no
            // view state changes.
            e.printStackTrace();
        }
    }
}
