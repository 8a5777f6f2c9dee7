package com.solmelio.studio.newmedia.ui.presenter;

import android.support.v7.app.AppCompatActivity;

import com.solmelio.studio.newmedia.BuildConfig;
import com.solmelio.studio.newmedia.ui.home.HomeFragment;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DetailTabPresenter extends BasePresenter {

    private final String TAG = "DetailTabPresenter";

    /**
     * Top-level and floor comments both post to this endpoint; only their id and one identity
     * field differ.
     */
    private String url_commentSend = "https://comment.test.example/api/commentapi/commentSend.html";
    private String url_createUser = "https://comment.test.example/api/commentoauth/createUser.html";
    private String comment_topic_host = "http://comment.test.example/api/commentapi/commentTopic.html";

    public DetailTabPresenter(AppCompatActivity view) {
        super(view);
    }

    /**
     * Request ids passed to OkHttpUtils .id(). The same number comes back as the id argument of
     * the callback's onResponse and onError, so a shared StringCallback can branch on which
     * request answered; the values only need to stay distinct.
     */
    public static final class DETAIL {
        public static final int sendComment = 110;
        public static final int sendFloorComment = 120;
        public static final int add = 130;
        public static final int cancel = 140;
        public static final int list = 150;
        public static final int info = 160;
        public static final int createUser = 170;
        public static final int topic = 180;
    }

    /**
     * 获取互动信息
     */
    public void infoFavorites(StringCallback callback, String token, String loginkey, String fid) {
        // The three favorite calls send identical fields (site, fid, ftype fixed to Content,
        // token, loginkey) and differ only in endpoint and id. This one's reply arrives with id
        // DETAIL.info.
        OkHttpUtils.post()
                .id(DETAIL.info)
                .url("https://cms.test.example/zcms/appFavorites.info")
                .addParams("siteID", HomeFragment.SiteID)
                .addParams("fid", fid)
                .addParams("ftype", "Content")
                .addParams("token", token)
                .addParams("loginkey", loginkey)
                .build()
                .execute(callback);
    }

    /**
     * 添加收藏文章
     */
    public void addFavorites(StringCallback callback, String token, String loginkey, String fid) {
        OkHttpUtils.post()
                .id(DETAIL.add)
                .url("https://cms.test.example/zcms/appFavorites.add")
                .addParams("siteID", HomeFragment.SiteID)
                .addParams("fid", fid)
                .addParams("ftype", "Content")
                .addParams("token", token)
                .addParams("loginkey", loginkey)
                .build()
                .execute(callback);
    }


    /**
     * 取消收藏文章
     */
    public void cancelFavorites(StringCallback callback, String token, String loginkey, String fid) {
        // Logs the favorite id being cancelled before the request is sent.
        LogUtils.d(TAG, fid);

        OkHttpUtils.post()
                .id(DETAIL.cancel)
                .url("https://cms.test.example/zcms/appFavorites.cancel")
                .addParams("siteID", HomeFragment.SiteID)
                .addParams("fid", fid)
                .addParams("ftype", "Content")
                .addParams("token", token)
                .addParams("loginkey", loginkey)
                .build()
                .execute(callback);
    }

    /**
     * 创建用户
     */
    public void createUser(StringCallback callback, String openId, String userName, String portraitUrl) {
        // No site id is sent here, only the openid, user_name and portrait_url values as given.
        OkHttpUtils.post()
                .id(DETAIL.createUser)
                .url(url_createUser)
                .addParams("openid", openId)
                .addParams("user_name", userName)
                .addParams("portrait_url", portraitUrl)
                .build()
                .execute(callback);
    }

    /**
     * 评论 发布评论
     */
    public void sendComment(StringCallback callback, String topic_id, String content, String sid, String uid, String reply_id ) {
        LogUtils.d(TAG, url_commentSend);
        // Content is decoded through unicodeToString only for this log line; the request below
        // sends content unchanged.
        LogUtils.d(TAG, "message : " + unicodeToString(content));
        LogUtils.d(TAG, "topicId : " + topic_id);
        LogUtils.d(TAG, "reply_id : " + reply_id);

        // The session id goes out twice, as a PHPSESSID cookie and as the ssid form field.
        // is_anonymous is fixed to 0.
        OkHttpUtils.post()
                .id(DETAIL.sendComment)
                .url(url_commentSend)
                .addHeader("Cookie", "PHPSESSID=" + sid)
                .addParams("site_id", BuildConfig.site_id)
                .addParams("topic_id", topic_id)
                .addParams("reply_id", reply_id)
                .addParams("ssid", sid)
                .addParams("uid", uid)
                .addParams("is_anonymous", "0")
                .addParams("content", content)
                .build()
                .execute(callback);
    }

    /**
     * 将字符串中的 \\uXXXX 转义替换为对应字符
     */
    public static String unicodeToString(String str) {

        // Group 1 captures the whole escape (backslash, u, and 2 to 4 hex digits) and group 2 only
        // the digits. The quantifier is greedy, so four digits are taken when present.
        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{2,4}))");
        Matcher matcher = pattern.matcher(str);
        char ch;
        while (matcher.find()) {
            ch = (char) Integer.parseInt(matcher.group(2), 16);
            str = str.replace(matcher.group(1), ch + "");
        }
        return str;
    }

    public static String unicode2String(String utfString) {
        StringBuilder sb = new StringBuilder();
        String[] strings = utfString.split("\\\\u");
        for (int i = 1; i < strings.length; i++) {
            sb.append((char) Integer.parseInt(strings[i], 16));
        }

        return sb.toString();
    }

    /**
     * 评论 发布楼层
     */
    public void sendFloorComment(StringCallback callback, String topic_id, String content, String sid, String sidArg, String reply_id) {
        LogUtils.d(TAG, url_commentSend);
        LogUtils.d(TAG, "message : " + content);
        LogUtils.d(TAG, "topicId : " + topic_id);
        LogUtils.d(TAG, "reply_id : " + reply_id);
        // Same request as sendComment apart from the id and one field: sidArg is sent as sid where
        // sendComment sends uid.
        OkHttpUtils.post()
                .id(DETAIL.sendFloorComment)
                .url(url_commentSend)
                .addHeader("Cookie", "PHPSESSID=" + sid)
                .addParams("site_id", BuildConfig.site_id)
                .addParams("topic_id", topic_id)
                .addParams("reply_id", reply_id)
                .addParams("ssid", sid)
                .addParams("sid", sidArg)
                .addParams("is_anonymous", "0")
                .addParams("content", content)
                .build()
                .execute(callback);
    }

    /**
     * Asks the comment service for a topic matching the article title and url under
     * BuildConfig.site_id; the reply carries DETAIL.topic.
     */
    public void getCommentTopic(StringCallback callback, String title, String url) {
        OkHttpUtils.post()
                .id(DETAIL.topic)
                .url(comment_topic_host)
                .addParams("site_id", BuildConfig.site_id)
                .addParams("title", title)
                .addParams("url", url)
                .build()
                .execute(callback);
    }

    /**
     * 用于新闻详情内容
     */
    public static class Favorites<E> {

        /**
         * Envelope of a favorite reply: a status flag, a message and a typed data payload.
         */
        private boolean status;
        private String message;
        private E data;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public E getData() {
            return data;
        }

        public void setData(E data) {
            this.data = data;
        }

        public static class DataEntity {

            /**
             * favCount and isFav are the payload fields of a favorite reply.
             */
            private int favCount;
            private boolean isFav;

            public int getFavCount() {
                return favCount;
            }

            public void setFavCount(int favCount) {
                this.favCount = favCount;
            }

            public boolean isIsFav() {
                return isFav;
            }

            public void setIsFav(boolean isFav) {
                this.isFav = isFav;
            }
        }
    }

    /**
     * Binds E to DataEntity in a concrete class, so the type argument is kept in the superclass
     * signature and a parser given FavoriteStandard.class can build a DataEntity for data.
     */
    public static class FavoriteStandard extends Favorites<Favorites.DataEntity> {
    }

}
