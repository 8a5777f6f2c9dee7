/*
 * Builds a one-click share dialog, either from explicit strings or from an article bean, and shows
 * it with the application context held by LitePalApplication. A missing image URL is replaced by a
 * fixed logo URL. When a Properties object is passed, a listener is attached. When a share
 * succeeds, that listener writes the platform's sort id into the properties as "channel" and
 * reports a "forward" custom event through StatService. The remaining public methods each report
 * one custom key-value event: browse, favorite, comment, login or home page.
 */
package com.solmelio.studio.newmedia.utils;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.solmelio.studio.newmedia.model.detail.ArticleBean;
import com.tencent.stat.StatService;

import java.util.HashMap;
import java.util.Properties;

import org.litepal.LitePalApplication;
import org.litepal.util.LogUtil;

public class ShareUtils {

    private static final String TAG = "ShareUtils";

    /**
     * titleUrl is used both as the title link and as the shared page URL. A null prop attaches no
     * callback, so a share made this way is never counted as a forward.
     */
    public static void showShareApp(String title,String titleUrl,String text,String imageUrl ,Properties prop){
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setTitleUrl(titleUrl);
        oks.setText(text);
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the fixed
        // logo URL and the dialog always carries an image.
        oks.setImageUrl(TextUtils.isEmpty(imageUrl)?"http://share.example/images/logo.png":imageUrl);//imageUrl
        oks.setUrl(titleUrl);
        if(prop != null) {
            oks.setCallback(new PDMIPlatformActionListener(prop));
        }
        // The dialog is shown with the application context from LitePalApplication rather than an
        // Activity passed by the caller.
        oks.show(LitePalApplication.getContext());
    }

    /**
     * 分享页面跳转
     * @param articleBean
     */
    public static void showShareApp(ArticleBean articleBean,Properties prop) {

            // articleBean must not be null, since its getters are called directly. The share link
            // fills both the title link and the page URL.
            OnekeyShare oks = new OnekeyShare();
            oks.setTitle(articleBean.getTitle());
            oks.setTitleUrl(articleBean.getShareLink());
            oks.setText(articleBean.getSummary());
            // The test is written in the opposite order from the string overload, but it gives the
            // same result: a non-empty share image is used, otherwise the logo URL.
            oks.setImageUrl(!TextUtils.isEmpty(articleBean.getShareImage())?articleBean.getShareImage():"http://share.example/images/logo.png");//imageUrl
            oks.setUrl(articleBean.getShareLink());
            LogUtil.d(TAG, "showShareApp1");
            if(prop != null) {
                oks.setCallback(new PDMIPlatformActionListener(prop));
            }
            oks.show(LitePalApplication.getContext());
    }

    /**
     * 分享直接跳转平台
     * @param articleBean
     * @param platform
     */
    public static void showShareApp(String platform,ArticleBean articleBean,Properties prop) {

        OnekeyShare oks = new OnekeyShare();
        // A non-null platform name opens that platform directly instead of the chooser. With null
        // this method behaves like the two-argument overload.
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setTitle(articleBean.getTitle());
        oks.setTitleUrl(articleBean.getShareLink());
        oks.setText(articleBean.getSummary());
        oks.setImageUrl(!TextUtils.isEmpty(articleBean.getShareImage())?articleBean.getShareImage():"http://share.example/images/logo.png");//imageUrl
        oks.setUrl(articleBean.getShareLink());
        LogUtil.d(TAG, "showShareApp2");
        if(prop != null) {
            oks.setCallback(new PDMIPlatformActionListener(prop));
        }
        oks.show(LitePalApplication.getContext());
    }

        /**
         * Keeps a reference to the caller's Properties object and adds to it, rather than working
         * on a copy.
         */
        private static class PDMIPlatformActionListener implements PlatformActionListener{

        private Properties prop;

        public PDMIPlatformActionListener(Properties prop){
            this.prop = prop;
        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            LogUtil.d(TAG, "Platform = " + JSON.toJSONString(platform));
            LogUtil.d(TAG, "arg1 = " + i);
            // The "channel" entry is written into the same object the caller passed, so it stays
            // there after the event is sent. The sort id is stored as its decimal string.
            prop.setProperty("channel",String.valueOf(platform.getSortId()));
            onForwardBtnClick(prop);

        }

        /**
         * Nothing is reported on error or cancel, so the "forward" event is counted only when a
         * share completes.
         */
        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    }

    /**
     * 浏览点击上报事件
     * @param prop
     */
    public static void onBrowseBtnClick(Properties prop) {
        // Every key-value pair in prop is sent as the attributes of the custom event named
        // "browse".
        StatService.trackCustomKVEvent(LitePalApplication.getContext(), "browse", prop);
    }

    /**
     * 转发按钮点击上报事件
     * @param prop
     */
    private static void onForwardBtnClick(Properties prop) {
        // Private method, reached only from the listener's onComplete after a successful share.
        StatService.trackCustomKVEvent(LitePalApplication.getContext(), "forward", prop);
    }

    /**
     * 收藏上报事件
     */
    public static void onFavoriteBtnClick(Properties prop) {
        StatService.trackCustomKVEvent(LitePalApplication.getContext(), "favorite", prop);
    }

    /**
     * 评论上报事件
     */
    public static void onCommentBtnClick(Properties prop) {
        StatService.trackCustomKVEvent(LitePalApplication.getContext(), "comment", prop);
    }

    /**
     * app登录 使用用户名
     */
    public static void onLogin(String userName) {
        // A fresh Properties object holds only the "user" entry. Because Properties is a
        // Hashtable, a null userName throws a NullPointerException here.
        Properties prop = new Properties();
        prop.setProperty("user", userName);
        StatService.trackCustomKVEvent(LitePalApplication.getContext(), "Login", prop);
    }

    /**
     * app进入主页
     */
    public static void onHomePage() {
        // An empty property set, so the event carries only its name.
        Properties prop = new Properties();
        StatService.trackCustomKVEvent(LitePalApplication.getContext(), "HomePage", prop);
    }

}
