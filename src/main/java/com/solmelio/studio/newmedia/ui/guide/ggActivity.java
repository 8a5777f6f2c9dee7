/*
 * Shows one advertisement, either an image with a four-second skip countdown or a video, and then
 * moves on to the main screen. The ad arrives as JSON in the launching intent and is parsed once
 * in onCreate into adBean, which every later step reads. For image ads, the countdown label and a
 * delayed runnable both start in onResume and stop in onPause, so leaving and returning restarts
 * the full wait. Tapping the image can open the ad link in the app or in an external viewer, while
 * the skip label always leads to the main screen.
 */
package com.solmelio.studio.newmedia.ui.guide;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.model.DataBean;
import com.solmelio.studio.newmedia.ui.activity.SkinMainActivity;
import com.solmelio.studio.newmedia.ui.h5.H5Activity;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 广告页
 */

public class ggActivity extends AppCompatActivity{

    private static final String TAG = "ggActivity";


    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.firstjump)
    TextView mCountDownTextView;
    @BindView(R.id.videoView)
    VideoView videoView;
    /**
     * Created while the activity is constructed on the main thread, so the runnable runs there.
     * The same runnable instance is both posted and removed, which is what lets removeCallbacks
     * cancel it.
     */
    private Handler tmpHandler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            goMain();
        }
    };

    private MyCountDownTimer mCountDownTimer;
    private GGBean adBean;

    /**
     * The bean travels as a JSON string under the key "GGBean", which getObjectIntent reads back.
     * The caller is finished after the transition is set, so Back from the ad does not return to
     * it.
     */
    public static void start(Activity context, GGBean bean) {
        Intent intent = new Intent(context, ggActivity.class);
        intent.putExtra("GGBean", JSON.toJSONString(bean));
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.column_bottom, R.anim.column_bottom);
        context.finish();
   }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gg);
        ButterKnife.bind(this);
        LogUtils.d(TAG,TAG);
        // Must run before showAD and onResume, because both of them dereference adBean.
        getObjectIntent();
        LogUtils.d(TAG,"adBean:" +JSON.toJSONString(adBean));
        showAD(adBean);
    }

    private void getObjectIntent(){
        //  接收数据，
        Intent intent = getIntent();
        String adJson = intent.getStringExtra("GGBean");
        adBean = JSON.parseObject(adJson,GGBean.class);

    }

    private void setProgressView() {

        mCountDownTextView.setVisibility(View.VISIBLE);
        // The label starts at 3 although the timer lasts 4000 ms. onTick then shows the whole
        // seconds left (for example, 3999 ms gives 3), and onFinish sets 0.
        mCountDownTextView.setText("跳过 3");
        mCountDownTimer = new MyCountDownTimer(4000, 1000);
        mCountDownTimer.start();
        // The handler, not the timer's onFinish, performs the exit to the main screen; both are
        // due after 4000 ms.
        tmpHandler.postDelayed(runnable,4000);
    }

    private void goMain() {
        startActivity(new Intent(ggActivity.this, SkinMainActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only image ads get a countdown; video ads leave through playback completion or the skip
        // label.
        if (adBean.getUrlType().equals("0")){
            setProgressView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // These removals stop an ad that went into the background from opening the main screen
        // later.
        tmpHandler.removeCallbacks(runnable);
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
    }


    private void showAD(GGBean bean){

        if (bean.getUrlType().equals("0")){     // 图片
            image.setVisibility(View.VISIBLE);
            Picasso.with(getBaseContext()).load(bean.getAdUrl()).into(image);


        } else if (bean.getAdUrl() == null) {
            // For any type other than "0", a missing URL ends the ad at once.
            goMain();
        } else if (bean.getUrlType().equals("1")){  // 视频

            mCountDownTextView.setVisibility(View.VISIBLE);
            mCountDownTextView.setText("跳过");

            videoView.setVisibility(View.VISIBLE);

            Uri uri = Uri.parse(bean.getAdUrl());
            // The completion listener is set before playback starts, so a finished video ends the
            // ad through goMain.
            videoView.setOnCompletionListener(new MyPlayerOnCompletionListener());
            videoView.setVideoURI(uri);
            videoView.start();

        }

    }

    /**
     * linkType "0" opens the link inside H5Activity with the ad's name and URL and finishes this
     * screen. linkType "1" hands the link to whatever app handles ACTION_VIEW and does not finish
     * this activity.
     */
    private void outURL(GGBean bean){

        if (bean.getLinkType().equals("0")){

            H5Activity.start(ggActivity.this, bean.getAdLink(), bean.getAdName(), bean.getAdUrl());
            finish();
        } else if (bean.getLinkType().equals("1")){
            Uri uri = Uri.parse(bean.getAdLink());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @OnClick({R.id.firstjump, R.id.image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.firstjump:
                // Cancelling first keeps the delayed runnable from starting a second main screen
                // after this one.
                tmpHandler.removeCallbacks(runnable);
                goMain();
                break;
            case R.id.image:

                // Taps on an image that has no link are ignored, so the countdown keeps running.
                if (adBean.getAdLink() == null || adBean.getAdLink().isEmpty()){
                    return;
                }
                // 点击之后进入网页
               tmpHandler.removeCallbacks(runnable);
                 // The pending timed exit was removed just before this, so it cannot fire while
                 // the link is being opened.
                 outURL(adBean);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Only updates the skip label; leaving the screen is handled by the handler runnable.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            mCountDownTextView.setText("跳过 0");
        }

        @Override
        public void onTick(long millisUntilFinished) {

            mCountDownTextView.setText("跳过 " + millisUntilFinished / 1000);

        }
    }

    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            goMain();
        }
    }

    /**
     * A plain JSON model read by fastjson through its getters and setters. urlType and linkType
     * are compared against the strings "0" and "1".
     */
    static class GGBean {
        private String adName;
        private String adsummary;
        private String urlType;
        private String adUrl;
        private String linkType;
        private String adLink;

        public String getAdName() {
            return adName;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public String getAdsummary() {
            return adsummary;
        }

        public void setAdsummary(String adsummary) {
            this.adsummary = adsummary;
        }

        public String getUrlType() {
            return urlType;
        }

        public void setUrlType(String urlType) {
            this.urlType = urlType;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
        }

        public String getLinkType() {
            return linkType;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public String getAdLink() {
            return adLink;
        }

        public void setAdLink(String adLink) {
            this.adLink = adLink;
        }
    }

    /**
     * The middle layer of the ad response: ResponseGG.getData returns this object, and its own
     * data list holds the ads.
     */
    static class GGDataBean{
        private List<GGBean> data;

        public List<GGBean> getData() {
            return data;
        }

        public void setData(List<GGBean> data) {
            this.data = data;
        }

    }

    /**
     * Fixes the generic DataBean type to GGDataBean so fastjson can parse the whole response in
     * one call.
     */
    static class ResponseGG extends DataBean<GGDataBean>{
    }
}
