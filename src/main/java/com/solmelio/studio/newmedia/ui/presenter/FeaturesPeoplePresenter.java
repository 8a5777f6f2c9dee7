/*
 * Loads one features page and flattens its columns into a single list for a RecyclerArrayAdapter.
 * onRefresh requests the url through NetworkUtils.shared. The inner StringCallback parses the
 * reply with fastjson into ResponseFeaturesBean, then onPostExecute turns each column into a
 * heading item followed by its news items and appends them to the adapter. Request errors are only
 * logged.
 */
package com.solmelio.studio.newmedia.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solmelio.studio.newmedia.adapter.recycler.RecyclerViewStudioAdapter;
import com.solmelio.studio.newmedia.model.DataBean;
import com.solmelio.studio.newmedia.ui.features.FeaturesBean;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FeaturesPeoplePresenter {

    private final String TAG = "FeaturesPresenter";
    private String url;
    private EasyRecyclerView recyclerView;
    private RecyclerArrayAdapter adapter;
    private StringCallback callback = new StringCallback() {

        @Override
        public void onError(Call call, Exception e, int id) {

            LogUtils.d(TAG, "onError: " + e.getMessage());

        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.d(TAG, "onResponse: " + response);

            // Parsing through the concrete subclass keeps the list's element type, so the entries
            // come out as ColumnsEntity objects.
            DataBean<List<FeaturesBean.ColumnsEntity>> responseFeaturesBean = JSON
                    .parseObject(response, ResponseFeaturesBean.class);

            onPostExecute(responseFeaturesBean.getData());
        }

        private void onPostExecute(List<FeaturesBean.ColumnsEntity> columnsEntities) {
            // Example: column A with 3 news items and column B with 1 gives A, a1, a2, a3, B, b1,
            // six entries. Columns are typed HEAD, and each news item takes its own display type
            // as its item type, which the adapter uses to pick a layout.
            List mList = new ArrayList<>();
            for (FeaturesBean.ColumnsEntity columnsEntity : columnsEntities) {
                // 栏目标题项
                columnsEntity.setItemType(RecyclerViewStudioAdapter.ITEM_TYPE.HEAD);

                mList.add(columnsEntity);

                for (FeaturesBean.ColumnsEntity.NewslistEntity newslistEntity :
                        columnsEntity.getNewslist()) {
                    newslistEntity.setItemType(newslistEntity.getDisplayType());

                    mList.add(newslistEntity);
                }
            }
            // The entries are appended after whatever the adapter already holds.
            adapter.addAll(mList);
        }
    };

    public FeaturesPeoplePresenter(EasyRecyclerView recyclerView, RecyclerArrayAdapter adapter, String url) {
        LogUtils.d(TAG, "url: " + url);
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.url = url;
    }

    public static class ResponseFeaturesBean extends DataBean<List<FeaturesBean.ColumnsEntity>> {

    }

    /**
     * Each call sends a new request for the same url to the shared callback.
     */
    public void onRefresh() {
        NetworkUtils.shared
                .get(url, callback);
    }

}
