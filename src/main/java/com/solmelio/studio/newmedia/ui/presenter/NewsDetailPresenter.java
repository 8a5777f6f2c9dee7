/*
 * Parses the article-detail JSON given to initView into a NewsDetailBean and publishes it on the
 * default EventBus twice: whole, as a NewsDetailEventBus, and as its ad data, in a
 * DetailExtraEventBus. Subscribers fill the screen; this presenter keeps no state of its own.
 */
package com.solmelio.studio.newmedia.ui.presenter;

import android.support.v7.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.solmelio.studio.newmedia.event.DetailExtraEventBus;
import com.solmelio.studio.newmedia.event.NewsDetailEventBus;
import com.solmelio.studio.newmedia.model.detail.NewsDetailBean;
import com.solmelio.studio.newmedia.ui.features.BaseNewslistEntity;

import org.greenrobot.eventbus.EventBus;
import org.litepal.util.LogUtil;

public class NewsDetailPresenter extends BaseDetailPresenter {

    public NewsDetailPresenter(AppCompatActivity activity, BaseNewslistEntity newslistEntity) {
        super(activity, newslistEntity);
    }
    @Override
    public void initView(String object) {
        LogUtil.d("TAG", "object = " + object);

        try {
            NewsDetailBean articleDetailBean = JSON.parseObject(object, NewsDetailBean.class);

            EventBus.getDefault().post(new NewsDetailEventBus(articleDetailBean));
            // getData() must be non-null here; a NullPointerException is not caught by the block
            // below.
            EventBus.getDefault().post(new DetailExtraEventBus(articleDetailBean.getData().getAd()));
        } catch (JSONException e) {
            // Only fastjson's JSONException is caught, and initErroView just logs the message.
            initErroView("JSONException解析异常");
        }
    }

    @Override
    public void initErroView(String error) {
        LogUtil.d("TAG", "object = " + error);
    }


}
