/*
 * Plays a video article. Like the news screen, it is opened with a JSON "bean" extra; it parses
 * the item, hides the player's own title and back button, then creates a VideoDetailPresenter and
 * posts the item as a sticky event. setupUI takes the detail response and parses the article into
 * ArticleVideoBean. It then sets up the player with the first video link and the thumbnail, and
 * installs a static player listener that swaps in the finish overlay on auto-complete. Finally it
 * builds the Properties used for the browse report and the share buttons. The overlay's replay and
 * share buttons and the back icon all go through onViewClicked; playback is released on pause and
 * the listener cleared on destroy.
 */
package com.solmelio.studio.newmedia.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.event.NewsEntityEventBus;
import com.solmelio.studio.newmedia.model.detail.ADBean;
import com.solmelio.studio.newmedia.model.detail.ArticleVideoBean;
import com.solmelio.studio.newmedia.model.detail.DataNewsBean;
import com.solmelio.studio.newmedia.model.detail.NewsDetailBean;
import com.solmelio.studio.newmedia.model.detail.RelativeBean;
import com.solmelio.studio.newmedia.ui.activity.base.ToolBarActivity;
import com.solmelio.studio.newmedia.ui.comment.CommentNewsBean;
import com.solmelio.studio.newmedia.ui.features.BaseNewslistEntity;
import com.solmelio.studio.newmedia.ui.features.FeaturesBean;
import com.solmelio.studio.newmedia.ui.presenter.VideoDetailPresenter;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.ShareUtils;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.Properties;

import org.greenrobot.eventbus.EventBus;

public class VideoDetailActivity extends ToolBarActivity{
    private static final String TAG = "VideoDetailActivity";
    /**
     * Finish overlay shown after playback completes; setData keeps it and the player mutually
     * exclusive.
     */
    @BindView(R.id.ll_video_finish)
    RelativeLayout llVideoFinish;

    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard videoplayer;
    private BaseNewslistEntity bean;
    private VideoDetailPresenter presenter;
    /**
     * Set by setupUI; the share buttons and getParamter read it.
     */
    private ArticleVideoBean detail;
    /**
     * Filled by getParamter and passed to every share call.
     */
    private Properties prop = new Properties();


    public VideoDetailActivity() {}

    /**
     * Same launch pattern as the news screen: the item travels as a fastjson string under "bean".
     */
    public static void start(Activity activity, FeaturesBean.ColumnsEntity.NewslistEntity bean) {
        LogUtils.d(TAG, "Activity start: ");
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra("bean", JSON.toJSONString(bean));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_enter, R.anim.push_exit);
    }

    /**
     * A non-Activity context gets FLAG_ACTIVITY_NEW_TASK and no transition.
     */
    public static void start(Context context, BaseNewslistEntity bean) {
        LogUtils.d(TAG, "Context start: ");
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("bean", JSON.toJSONString(bean));
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_enter, R.anim.push_exit);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        ButterKnife.bind(this);
        // prepareData touches bound player views, so it follows ButterKnife.bind; register needs
        // the bean that prepareData parses.
        prepareData();
        register();

    }

    private void register() {
        if (presenter == null) {
            presenter = new VideoDetailPresenter(this,bean);
        }
        // Sticky, so later subscribers still receive the item.
        EventBus.getDefault().postSticky(new NewsEntityEventBus(bean));
    }

    private void prepareData() {
        bean = JSON.parseObject(getIntent().getStringExtra("bean"), FeaturesBean.ColumnsEntity.NewslistEntity.class);
        LogUtils.d(TAG, getIntent().getStringExtra("bean"));
        // Empties the player's title and hides its back button, leaving navigation to the
        // iv_nav_back icon.
        videoplayer.titleTextView.setText("");
        videoplayer.backButton.setVisibility(View.GONE);

    }
    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player, not only this one, so playback stops whenever the screen loses
        // the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Inflates the error layout into the screen; a ViewStub inflates only once, so this is meant
     * to be called at most once.
     */
    public void errorVisible(){
        ViewStub stub = findViewById(R.id.error); // 获得ViewStub

        stub.inflate(); // 加载ViewStub
    }

    /**
     * Each share button passes its platform's name along with the parsed detail and prop, so it
     * relies on setupUI having run.
     */
    @OnClick({R.id.ll_login_circle, R.id.ll_login_qq, R.id.ll_login_weixin, R.id.ll_repeat, R.id.iv_nav_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_login_circle:
                ShareUtils.showShareApp(ShareSDK.getPlatform(WechatMoments.NAME).getName(),detail,prop);
                break;
            case R.id.ll_login_qq:
                ShareUtils.showShareApp(ShareSDK.getPlatform(QQ.NAME).getName(),detail,prop);
                break;
            case R.id.ll_login_weixin:
                ShareUtils.showShareApp(ShareSDK.getPlatform(Wechat.NAME).getName(),detail,prop);
                break;

            case R.id.ll_repeat:
                // Replay hides the overlay, shows the player again and restarts the same video.
                setData(false);
                videoplayer.startVideo();
                break;
            case R.id.iv_nav_back:
                LogUtils.d(TAG, "setNavigationOnClickListener :");

                // Hands the launching intent back with RESULT_OK before going back.
                setResult(RESULT_OK, getIntent());
                onBackPressed();
                break;
        }
    }
    /**
     * true shows the overlay and hides the player; false does the reverse, so exactly one of them
     * is visible.
     */
    private void setData(boolean isVisible){
       llVideoFinish.setVisibility(isVisible?View.VISIBLE:View.GONE);
       videoplayer.setVisibility(isVisible? View.GONE:View.VISIBLE);
    }

    /**
     * Same property set as the news screen, but id and title come from the parsed video detail
     * instead of the intent item; it needs detail set, so setupUI calls it last.
     */
    private void getParamter(DataNewsBean<CommentNewsBean, RelativeBean, ADBean> data) {

        prop.setProperty("articleid", detail.getArticleId());
        prop.setProperty("title", detail.getTitle());
        prop.setProperty("column", data.getColumnTitle());
        prop.setProperty("columnid", data.getColumnId());
        prop.setProperty("url", detail.getShareLink());
        prop.setProperty("publishdate", detail.getPublishTime());
        SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        String status = sp.getString("statue","Dont");
        if (status.equals("OK")) {
            String loginkey = sp.getString("loginkey","");
            prop.setProperty("phoneno", loginkey);
        }
        ShareUtils.onBrowseBtnClick(prop);
    }

    /**
     * Receives the detail response; every share and replay path depends on the fields it sets.
     */
    public void setupUI(NewsDetailBean bean) {
        //load video and image
        detail = JSON.parseObject(bean.getData().getArticle(),ArticleVideoBean.class);
        videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Always uses the first link in the video's link list; without one the player is not set up.
        if (detail.getVideoLink() != null && detail.getVideoLink().getLink() != null && !detail.getVideoLink().getLink().isEmpty()) {
            videoplayer.setUp(  detail.getVideoLink().getLink().get(0).getUrl(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, ""
                    , detail.getArticleId()
            );
        }
        // Checks the thumbnail only for emptiness; when there is no video link at all, the
        // thumbnail is skipped too.
        if( detail.getVideoLink() != null && !detail.getVideoLink().getThumb().isEmpty()) {
            // Shows the logo placeholder while loading and also when the image fails to load.
            Picasso.with(videoplayer.getContext())
                    .load( detail.getVideoLink().getThumb())
                    .placeholder( R.drawable.placeholder_logo_big )
                    .error( R.drawable.placeholder_logo_big )
                    .into( videoplayer.thumbImageView );

        }
        // The listener is static, so each setupUI call replaces it and onDestroy clears it.
        JCVideoPlayerStandard.setJcUserAction(new JCUserAction() {
            @Override
            public void onEvent(int type, String url, int screen, Object... objects) {

                LogUtils.d(TAG, "ON_CLICK_START_THUMB :" + type);
                switch (type) {
                        // Auto-complete shows the finish overlay.
                        case JCUserAction.ON_AUTO_COMPLETE:
                            LogUtils.d(TAG, "ON_AUTO_COMPLETE ");
                            setData(true);
                            break;
                    case JCUserAction.ON_CLICK_START_ICON:
                            LogUtils.d(TAG, "ON_CLICK_START_ICON ");
                        break;

                    }
                }
        });

        // Runs after detail is parsed, since getParamter reads from it.
        getParamter(bean.getData());

    }

    @Override
    protected void onDestroy() {
        // The action listener is static; dropping it lets this activity go.
        JCVideoPlayerStandard.setJcUserAction(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // backPress returns true when the player handled the press itself; the activity then
        // stays.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d(TAG, "onActivityResult:" + requestCode);
        LogUtils.d(TAG, "onActivityResult:" + resultCode);
        // On an OK result it forwards a back press to fragments and ignores the return value, so
        // the activity stays open if none of them handles it.
        if (resultCode == RESULT_OK) {
            BackHandlerHelper.handleBackPress(this);
        }

    }
}
