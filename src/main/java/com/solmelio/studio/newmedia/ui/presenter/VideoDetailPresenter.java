/*
 * Fills the video detail screen from the JSON given to initView. The parsed NewsDetailBean is
 * posted as a NewsDetailEventBus for subscribers and also handed directly to the activity's
 * setupUI. The activity is kept with its concrete type so setupUI and errorVisible can be called
 * on it.
 */
package com.solmelio.studio.newmedia.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.solmelio.studio.newmedia.event.NewsDetailEventBus;
import com.solmelio.studio.newmedia.model.detail.NewsDetailBean;
import com.solmelio.studio.newmedia.ui.detail.VideoDetailActivity;
import com.solmelio.studio.newmedia.ui.features.BaseNewslistEntity;

import org.greenrobot.eventbus.EventBus;
import org.litepal.util.LogUtil;

/**
 * VideoDetail Presenter.
 */
public class VideoDetailPresenter extends BaseDetailPresenter {

    private VideoDetailActivity view;

    public VideoDetailPresenter(VideoDetailActivity view, BaseNewslistEntity newslistEntity) {
        super(view, newslistEntity);
        this.view = view;
    }

    @Override
    public void initView(String object) {

        LogUtil.d("TAG", "object = " + object);

        try {
            NewsDetailBean articleDetailBean = JSON.parseObject(object, NewsDetailBean.class);

            EventBus.getDefault().post(new NewsDetailEventBus(articleDetailBean));

            view.setupUI(articleDetailBean);

        } catch (JSONException e) {
            // A parse failure goes through initErroView, which switches the activity to its error
            // view.
            initErroView("JSONException解析异常");
        }
    }

    @Override
    public void initErroView(String error) {
        view.errorVisible();
    }
}
