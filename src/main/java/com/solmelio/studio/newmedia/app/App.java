/*
 * Prepares shared services once per process start, before any screen opens. It opens the LitePal
 * database and restores the last saved remote configuration from preferences into the static
 * version field. It then reads this package's metadata into info, configures OkHttp and Fresco,
 * starts the MobSDK, MTA and Bugly SDKs, and finishes with push registration. The static app,
 * version and info fields are the state other code reads, and they hold nothing until onCreate has
 * run.
 */
package com.solmelio.studio.newmedia.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig;
import com.mob.MobSDK;
import com.solmelio.studio.newmedia.model.UserBean;
import com.solmelio.studio.newmedia.ui.activity.SkinMainActivity;
import com.solmelio.studio.newmedia.ui.features.FeaturesBean;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.tencent.bugly.Bugly;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

public class App extends MultiDexApplication {
    private static final String TAG = "App";

    //友盟推送的appSecret
    private static final String PUSHappSecret = "YOUR_UMENG_APP_KEY";

    /**
     * Handles only notification clicks that carry a custom action; the message's custom field is
     * parsed as the JSON of one news-list item.
     */
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
        @Override
        public void dealWithCustomAction(Context context, UMessage uMessage) {
            // 自定义消息处理
            LogUtils.d(TAG, uMessage.custom);

            // A malformed custom payload makes fastjson throw; an empty one gives null, and then
            // only the main screen opens.
            FeaturesBean.ColumnsEntity.NewslistEntity newslistBean = JSON.parseObject(uMessage.custom, FeaturesBean.ColumnsEntity.NewslistEntity.class);
            LogUtils.d(TAG, JSON.toJSONString(newslistBean));

            // The push service gives no Activity, so the main screen opens the article on top of
            // itself, with its own Activity context.
            SkinMainActivity.start(context, newslistBean);
        }
    };
    /**
     * Configuration restored in onCreate; stays null when no copy has been saved yet.
     */
    public static VersionBean version;
    /**
     * Filled once at startup by getAppInfo and shared statically.
     */
    public static ApplicationInfo info;
    public static boolean versionpublishTime = true;

    /**
     * Set in onCreate before any SDK starts, so later code can reach the Application without a
     * Context.
     */
    public static App app;


    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        LitePal.initialize(this);
        // Opening the database here makes LitePal create or upgrade its tables during startup
        // instead of on the first query.
        Connector.getDatabase();

        app = this;

        SharedPreferences sharedPreferences = getSharedPreferences("share", Context.MODE_PRIVATE);
        // The empty default means nothing is saved. The stored text is a whole response, so
        // getData unwraps the VersionBean from its DataBean wrapper.
        String appConfig = sharedPreferences.getString("version", "");
        if (!appConfig.equals("")) {
            version = JSON.parseObject(appConfig, ResponseVersion.class).getData();
        }
        info = getAppInfo();
        initOkhttp();
        initFresco();
        MobSDK.init(this);
        addqqMta();
        initBugly();
        initPush();
    }

    private void initBugly() {
        // 第三个参数为SDK调试模式开关
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void initPush() {
        // The common Umeng config is initialized before PushAgent is obtained, as the push SDK
        // requires.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, PUSHappSecret);
        UserBean.updateUserInfoFromNetwork(new UserBean.OnUpdatedUserInfoListener());
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // Names the package whose resources the push SDK loads; this matters when it differs from
        // the installed application id.
        mPushAgent.setResourcePackageName("com.solmelio.studio.newmedia");
        // Registration is asynchronous. The device token arrives in onSuccess and is only logged,
        // not stored.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                LogUtils.d("eeeeeeeeeeeeeeeeeeeeee", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });

        // Only custom-action clicks reach the handler above; other click types keep the SDK's
        // default handling.
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
    }


    /**
     * Installs one client for every OkHttpUtils request in the app, with connect and read limits
     * of 10,000 ms (10 s) each.
     */
    private void initOkhttp() {
        // 使用系统默认的证书校验
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    private void initFresco() {
        // Progressive JPEG decoding lets partly downloaded images show at lower quality first.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setProgressiveJpegConfig(new SimpleProgressiveJpegConfig())
                .build();
        Fresco.initialize(this, config);
    }


    /**
     * 用MTA分析手机app状态
     */

    private void addqqMta() {
        // The checked MtaSDkException is caught and logged, so a statistics failure does not stop
        // onCreate; Bugly and push still start after it.
        try {
            StatService.startStatService(this, "YOUR_MTA_APP_KEY", "3.4.0");
            LogUtils.d("MTA", "MTA初始化成功");
        } catch (MtaSDkException e) {
            LogUtils.d("MTA", "MTA初始化失败" + e);
        }
    }

    /**
     * Shared callback for requests whose results are only logged; the id argument is ignored.
     */
    public static StringCallback callback = new StringCallback() {

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.d(TAG, "Error: " + e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.d(TAG, "Response: " + response);
        }
    };

    /**
     * GET_META_DATA fills ApplicationInfo.metaData. On NameNotFoundException the trace is printed
     * and null is returned, and info then holds that null.
     */
    private ApplicationInfo getAppInfo() {
        try {
            return getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
