/*
 * Loads the detail page for a news item and passes the raw response text to a subclass. The
 * constructor starts the request at once, so the result arrives later: initView gets the response,
 * or initErroView gets a fixed network message on failure.
 */
package com.solmelio.studio.newmedia.ui.presenter;

import android.support.v7.app.AppCompatActivity;

import com.solmelio.studio.newmedia.ui.features.BaseNewslistEntity;
import com.solmelio.studio.newmedia.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public abstract class BaseDetailPresenter extends BasePresenter {
    public BaseNewslistEntity bean;

    public BaseDetailPresenter(AppCompatActivity mContext, BaseNewslistEntity bean) {
        super(mContext);
        this.bean = bean;
        // bean must be non-null here, because its article link is read during construction.
        loadNewsDetailFromNetwork(this.bean.getArticleLink());
    }

    private void loadNewsDetailFromNetwork(String url) {
        NetworkUtils.shared.get(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                initErroView("您的网络不给力哦");
            }

            @Override
            public void onResponse(String response, int id) {
                initView(response);
            }
        });
    }

    public abstract void initView(String string);

    public abstract void initErroView(String string);

}
