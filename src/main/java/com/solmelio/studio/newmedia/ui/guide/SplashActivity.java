/*
 * Runs at app start. It clears the cached column table on first run or when the installed version
 * name changes, then fetches an advertisement list and opens either the ad screen with one random
 * entry or the main screen. The stored version name and first-run flag live in the private "share"
 * preferences, which onCreate opens before anything reads them. The ad request is asynchronous, so
 * the splash layout stays visible until a callback picks the next screen.
 */
package com.solmelio.studio.newmedia.ui.guide;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solmelio.studio.newmedia.BuildConfig;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.app.App;
import com.solmelio.studio.newmedia.app.ResponseVersion;
import com.solmelio.studio.newmedia.app.VersionBean;
import com.solmelio.studio.newmedia.cache.ColumnTB;
import com.solmelio.studio.newmedia.model.DataBean;
import com.solmelio.studio.newmedia.ui.activity.SkinMainActivity;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.litepal.crud.DataSupport;

/**
 * APP打开初始化页面
 */
public class SplashActivity extends Activity {

    public static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Assigned in onCreate and read by the later steps, so none of them may run before it is set.
     */
    private SharedPreferences share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        //  判读是否第一次运行
        share = getSharedPreferences("share", MODE_PRIVATE);
        // Runs synchronously before loadAd starts, so the column table is already cleared by the
        // time any next screen opens.
        resetColumnsOnUpgrade();

        // 进入展示新的广告界面
        loadAd();
    }

    private void loadVersion(){
        NetworkUtils.shared.get("http://testserver.example/zgsjbcs/json/", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                String version =share.getString("version","");
                LogUtils.d(TAG,"onError = "+version);
                if (!version.equals("")){
                    onSuccess(JSON.parseObject(version, ResponseVersion.class));
                    goHome();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.d(TAG, "loadNewsObjectFromNetwork " + JSON.toJSONString(response));
                DataBean<VersionBean> bean = JSON.parseObject(response, ResponseVersion.class);
                switch (bean.getCode()){
                    case 0:
                        String publishTime = share.getString("publishTime", "");
                        if (!publishTime.isEmpty()){
                            if (bean.getPublishTime() != null && !publishTime.equals("") && bean.getPublishTime().equals(publishTime)){
                                App.versionpublishTime = false;
                            } else {
                                DataSupport.deleteAll(ColumnTB.class);
                            }
                        }
                        onSuccess(bean);
                        goHome();
                        break;
                }

            }

            private void onSuccess(DataBean<VersionBean> bean){
                //  进入到主页时，存储当前的配置信息
                SharedPreferences.Editor editor = share.edit();
                editor.putString("publishTime",bean.getPublishTime());
                editor.putString("version",JSON.toJSONString(bean));
                editor.apply();
                LogUtils.d(TAG, "VersionBean " + JSON.toJSONString(bean));
                App.version = bean.getData();
            }
        });
    }

    private void loadAd(){
        NetworkUtils.shared.get("http://testserver.example/zgsjbcs/json/gg/", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                    // Any network failure skips the ad and goes straight to the main screen.
                    SkinMainActivity.start(SplashActivity.this);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.d(TAG,"loadAd "+response);
                // The body is parsed as a DataBean whose data is a GGDataBean, which in turn holds
                // the list of ads.
                ggActivity.ResponseGG responseGG = JSON.parseObject(response,ggActivity.ResponseGG.class);
                // A missing data object and an empty ad list both fall back to the main screen, so
                // only a non-empty list leads to ggActivity.
                if (responseGG.getData() != null) {
                    if (!responseGG.getData().getData().isEmpty()){
                        LogUtils.d(TAG,"GG :"+ JSON.toJSONString(responseGG.getData().getData()));
                       int index = getRandom(responseGG.getData().getData().size());
                       // ggActivity.start also finishes this activity, so the splash is not left
                       // on the back stack behind the ad.
                       ggActivity.start(SplashActivity.this,responseGG.getData().getData().get(index));

                    } else {
                        SkinMainActivity.start(SplashActivity.this);
                    }
                } else {
                    SkinMainActivity.start(SplashActivity.this);
                }
            }

            // Math.random returns a value in [0, 1), so the cast truncates to an index from 0 to
            // size minus 1. For example, with size 3 and a draw of 0.72, 0.72 times 3 is 2.16,
            // which gives index 2.
            private int getRandom(int size){
                return (int) (Math.random() * size);
            }
        });
    }

    private void goHome() {
        SharedPreferences.Editor editor = share.edit();
        if (share.getString("VERSION_NAME","").equals(BuildConfig.VERSION_NAME)){
            if (share.getBoolean("isfirstrun", true)) {
                editor.putBoolean("isfirstrun", false);
                editor.apply();
                startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                finish();
            } else {
                startActivity(new Intent(SplashActivity.this, SkinMainActivity.class));
                finish();
            }
        } else {
            editor.putBoolean("isfirstrun", false);
            editor.putString("VERSION_NAME",BuildConfig.VERSION_NAME);
            editor.apply();
            startActivity(new Intent(SplashActivity.this, SkinMainActivity.class));
            finish();
        }
    }

    private void display(){
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;

        Toast.makeText(SplashActivity.this,h_screen +"X"+w_screen,Toast.LENGTH_SHORT).show();
    }

    private void resetColumnsOnUpgrade() {
        SharedPreferences.Editor editor = share.edit();
        // On a fresh install neither key exists, so the defaults make this check pass. After an
        // upgrade only the stored name differs. In both cases both keys are rewritten, so the next
        // launch with the same version skips the wipe, and every ColumnTB row is deleted through
        // LitePal.
        if (!share.getString("VERSION_NAME","").equals(BuildConfig.VERSION_NAME) || share.getBoolean("isfirstrun", true)) {
            editor.putBoolean("isfirstrun", false);
            editor.putString("VERSION_NAME",BuildConfig.VERSION_NAME);
            editor.apply();
            DataSupport.deleteAll(ColumnTB.class);
        }
    }
}
