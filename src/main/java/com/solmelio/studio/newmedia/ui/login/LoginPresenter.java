/*
 * Builds the HTTP requests behind login and profile editing. Most methods send through OkHttpUtils
 * and tag each request with an id from LOGINTAG, so one StringCallback can tell responses apart;
 * the two multipart upload methods instead enqueue on this class's own OkHttpClient with a plain
 * okhttp Callback. init() makes no request and answers from a stored file.
 */
package com.solmelio.studio.newmedia.ui.login;

import com.solmelio.studio.newmedia.ui.home.HomeFragment;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.StreamUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class LoginPresenter {
    /**
     * Base address for the auth-server paths each method appends.
     */
    private String url = "https://auth-server.example/";
    private String cms_url = "https://cms-server.example/zcms/appMemberLogin.login";
    /**
     * Used only by upload() and the file-taking uploadAdpter().
     */
    private OkHttpClient client = new OkHttpClient();
    private static final String TAG = "LoginPresenter";
    /**
     * Ids handed back as the id argument of StringCallback callbacks; a callback switches on them
     * to route each response.
     */
    public static final class LOGINTAG{
        public static final int logout = 100;
        public static final int init = 300;
        public static final int login = 1;
        public static final int getEmailOrPhoneByLoginid = 2;
        public static final int showPhonePassword = 3;
        public static final int basiclast = 4;
        public static final int previewlast = 5;
        public static final int appMemberLogin = 6;
    }

    /**
     * Answers synchronously: empty file contents call onError with a null call and exception, so
     * the callback must handle nulls; otherwise the stored string goes to onResponse, both with id
     * init (300).
     */
    protected void init(StringCallback callback){
        LogUtils.d(TAG, "OkHttpUtils:");
        // Reads the file stored under the UserBean class name.
        String str = StreamUtils.readStringFromFile(UserBean.class.getSimpleName());
        if (str.isEmpty()) {
            callback.onError(null, null, LOGINTAG.init);
        } else {
            callback.onResponse(str, LOGINTAG.init);
        }
    }
    /**
     * 获取手机验证码
     */
    protected void showPhonePassword(String loginphone, StringCallback callback) {
        LogUtils.d(TAG, "OkHttpUtils:");
        OkHttpUtils
                .get()
                .id(LOGINTAG.showPhonePassword)
                .url(url + "iup-asserver/message?loginphone=" + loginphone +  "&type=link&timesequence=15058007872630.749497312879091&messagedata=123456789")
                .build()
                .execute(callback);
    }

    /**
     * 获取用户信息
     */
    protected void getEmailOrPhoneByLoginid(StringCallback callback, String loginkey) {
        OkHttpUtils
                .get()
                .id(LOGINTAG.getEmailOrPhoneByLoginid)
                .addParams("loginkey", loginkey)
                .url(url + "iup-userservice/userpassword/getEmailOrPhoneByLoginidfast?")
                .build()
                .execute(callback);
    }

    /**
     * 发送登陆
     */
    protected void login(String loginkey, String captcha, String deviceid, StringCallback callback) {
        // Sent as a form POST under id login, which LoginActivity routes to its login handling;
        // devicefrom is always "2".
        OkHttpUtils
                .post()
                .id(LOGINTAG.login)
                .url(url + "iup-asserver/user/linklogin")
                .addParams("loginkey", loginkey)
                .addParams("captcha", captcha)
                .addParams("clientId", "YOUR_CLIENT_ID")
                .addParams("client_secret","YOUR_CLIENT_SECRET")
                .addParams("deviceid", deviceid)
                .addParams("devicefrom", "2")
                .build()
                .execute(callback);
    }

    /**
     * Sends the image file as headpicpath with an image/png type whatever the file's actual
     * format, plus the text fields, as multipart form data. The call is enqueued, so the callback
     * runs on an okhttp background thread, not the UI thread.
     */
    protected void upload(String loginkey, File file, String userid, String nickname, String career, Callback callback) {
        String filename = file.getName();
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("headpicpath", filename, requestFile)

                .addFormDataPart("loginkey", loginkey)
                .addFormDataPart("userid", userid)
                .addFormDataPart("client_id", "YOUR_CLIENT_ID")
                .addFormDataPart("nickname", nickname)
                .addFormDataPart("career", career)
                .build();
        LogUtils.d(TAG, "File :" + filename);
        LogUtils.d(TAG, "loginkey=" + loginkey +
                "userid=" + userid +
                "client_id=BuildConfig.ClientID      " +
                career + "   " +
                nickname);
        Request request = new Request.Builder()
                .url(url + "iup-asserver/user_info_update")
                .post(multipartBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }
    /**
     * 上传资源变成直接修改
     */
    protected void uploadAdpter(String loginkey, File file, String userid, String nickname, String career, Callback callback) {
        // Same multipart body as upload(), posted to the user_info_updateadpter endpoint instead.
        String filename = file.getName();
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("headpicpath", filename, requestFile)

                .addFormDataPart("loginkey", loginkey)
                .addFormDataPart("userid", userid)
                .addFormDataPart("client_id", "YOUR_CLIENT_ID")
                .addFormDataPart("nickname", nickname)
                .addFormDataPart("career", career)
                .build();
        LogUtils.d(TAG, "File :" + filename);
        LogUtils.d(TAG, "loginkey=" + loginkey +
                "userid=" + userid +
                "client_id=" + "YOUR_CLIENT_ID" + " " +
                career + " " +
                nickname);
        Request request = new Request.Builder()
                .url(url + "iup-asserver/user_info_updateadpter")
                .post(multipartBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }
    /**
     * 上传资源变成直接修改
     */
    protected void uploadAdpter(String loginkey, String userid, String nickname, String career, StringCallback callback) {

        LogUtils.d(TAG, "loginkey=" + loginkey +
                "userid=" + userid +
                "client_id=" + "YOUR_CLIENT_ID" + " " +
                career + " " +
                nickname);
        // No file here: headpicpath and the other profile fields are sent as empty strings. Id 6
        // equals LOGINTAG.appMemberLogin, so a callback sharing both requests cannot tell this
        // response from the member-login one by id.
        OkHttpUtils.post()
                .url(url + "iup-asserver/user_info_updateadpter")
                .id(6)
                .addParams("loginkey", loginkey)
                .addParams("userid", userid)
                .addParams("client_id", "YOUR_CLIENT_ID")
                .addParams("nickname", nickname)
                .addParams("career", career)
                .addParams("gender", "")
                .addParams("birthday", "")
                .addParams("headpicpath", "")
                .addParams("emailbox", "")
                .addParams("mobilephone", "")
                .build()
                .execute(callback);
    }

    /**
     * 发送用户信息到后台
     */
    protected void sendAppMemberLogin(StringCallback callback, String token, String loginkey) {
        LogUtils.i(TAG, "sendAppMemberLogin:" + cms_url);
        LogUtils.i(TAG, "loginkey:" + loginkey);
        // Posts the site id from HomeFragment.SiteID with the token and login key to the CMS
        // address rather than the auth server; the response comes back with id appMemberLogin.
        OkHttpUtils
                .post()
                .url(cms_url)
                .id(LOGINTAG.appMemberLogin)
                .addParams("siteID", HomeFragment.SiteID)
                .addParams("token", token)
                .addParams("loginkey", loginkey)
                .build()
                .execute(callback);
    }
}
