/*
 * Drives the video detail screen, the photo set viewer and the in-app web page through
 * Robolectric, tapping real views and checking what they show, what they log and what reaches the
 * server at cms.example. Each test opens its screen from a bare host or the main activity, waits
 * for the asynchronous load, then steps through the screen in a fixed order: playback before
 * replay, a comment before its listing, page history before going back. Share and tracking results
 * are read back from ShadowLog under the OnekeyShare and StatService tags through logs. The photo
 * set helpers pager, captionViews and text find the viewer's pager and caption views by walking
 * the view tree by child position.
 */
package com.solmelio.studio.newmedia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.solmelio.studio.newmedia.model.detail.NewsDetailBean;
import com.solmelio.studio.newmedia.ui.activity.SkinMainActivity;
import com.solmelio.studio.newmedia.ui.comment.CommentTotalActivity;
import com.solmelio.studio.newmedia.ui.detail.VideoDetailActivity;
import com.solmelio.studio.newmedia.ui.features.FeaturesBean;
import com.solmelio.studio.newmedia.ui.h5.H5Activity;
import com.solmelio.studio.newmedia.ui.home.HomeFragment;
import com.solmelio.studio.newmedia.ui.home.HomeNewsListFragment;
import com.solmelio.studio.newmedia.ui.login.LoginActivity;
import com.tamic.jswebview.view.ProgressBarWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static android.os.Looper.getMainLooper;
import static com.solmelio.studio.newmedia.FeatureJobsTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video, photo set and web page, and the rules under them. */
public class MediaJobsTest extends JobTest {

    /**
     * Collects the message of each ShadowLog entry under the given tag, in logged order, so a test
     * can compare the whole sequence through toString or pick one entry by index.
     */
    static List<String> logs(String tag) {
        List<String> list = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            list.add(item.msg);
        }
        return list;
    }

    /** A tap; ButterKnife takes one tap a frame. */
    static void tap(View view) {
        view.performClick();
        // Idling the main looper runs whatever the click posted, so the caller's next assertion
        // sees its effects.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Opens article 201 from a bare host, waits for the player to get its URL from the article,
     * plays it to the end, shares to three platforms from the finish panel, then replays.
     */
    @Test
    public void videoPlaysItsLinkOffersReplayAndSharesToEachPlatform() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        HomeNewsListFragment.openArticleDetail(host, item("2", "201"));
        VideoDetailActivity video = next(VideoDetailActivity.class);
        JCVideoPlayerStandard player = video.findViewById(R.id.videoplayer);
        View finish = video.findViewById(R.id.ll_video_finish);
        // The URL is set only after the article loads, so it cannot be read straight after the
        // activity starts.
        waitFor(() -> player.url != null);
        assertEquals("http://cms.example/video/clip.mp4", player.url);

        // Setting the flag before the tap keeps the start button from stopping at the mobile-data
        // prompt, so one tap moves the player straight to preparing.
        JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true; // mobile data accepted before
        tap(player.startButton);
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        player.onAutoCompletion(); // the media player reached the end
        // Completion swaps the two views: the finish panel with its replay and share buttons
        // shows, and the player is gone.
        assertEquals(View.VISIBLE, finish.getVisibility());
        assertEquals(View.GONE, player.getVisibility());

        // Clearing the log makes the three share lines the only OnekeyShare entries and the
        // forward event the first StatService entry.
        ShadowLog.clear();
        tap(video.findViewById(R.id.ll_login_weixin));
        tap(video.findViewById(R.id.ll_login_circle));
        tap(video.findViewById(R.id.ll_login_qq));
        // Each share line ends with the article title, its web page link and its picture link, so
        // one suffix serves all three platforms.
        String shared = ": 航拍｜滨江绿道春意浓 http://cms.example/web/201.html http://cms.example/images/green.png";
        assertEquals("[share to Wechat" + shared + ", share to WechatMoments" + shared + ", share to QQ" + shared + "]",
                logs("OnekeyShare").toString());
        // Sharing also reports a forward event carrying the article id to StatService.
        assertTrue(logs("StatService").get(0).matches("event forward \\{.*articleid=201.*"));

        // Replay hides the finish panel, shows the player again and puts it back in the preparing
        // state.
        tap(video.findViewById(R.id.ll_repeat));
        assertEquals(View.GONE, finish.getVisibility());
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
    }

    /**
     * Points the article at a different JSON link and waits for the error text to show; then feeds
     * setupUI a reply with no videoLink and one whose link array is empty, expecting an empty
     * player URL each time.
     */
    @Test
    public void videoThatCannotBeLoadedShowsTheErrorView() throws Exception {
        FeaturesBean.ColumnsEntity.NewslistEntity gone = item("2", "202");
        gone.setArticleLink("http://cms.example/article/299.json");
        Activity host = Robolectric.setupActivity(Activity.class);
        HomeNewsListFragment.openArticleDetail(host, gone);
        VideoDetailActivity video = next(VideoDetailActivity.class);
        ArrayList<View> error = new ArrayList<>();
        // findViewsWithText appends matches to error, so the lambda both searches and reports
        // whether any view with that text exists yet.
        waitFor(() -> {
            video.getWindow().getDecorView().findViewsWithText(error, "视频加载失败", View.FIND_VIEWS_WITH_TEXT);
            return !error.isEmpty();
        });
        // Finding the text is not enough: isShown also requires the view and every ancestor to be
        // visible.
        assertTrue(error.get(0).isShown());

        // a video article without a link, or with none in its list, opens with no source
        JSONObject reply = JSON.parseObject(new OkHttpClient().newCall(new Request.Builder()
                .url("http://cms.example/article/201.json").build()).execute().body().string());
        // The video link object is taken from the live reply so the second case can empty its link
        // array in place.
        JSONObject videoLink = reply.getJSONObject("data").getJSONObject("article").getJSONObject("videoLink");
        // The first pass sets videoLink to null, the second to the same object with link replaced
        // by an empty JSONArray; fluentPut returns the object itself.
        for (Object link : new Object[]{null, videoLink.fluentPut("link", new JSONArray())}) {
            reply.getJSONObject("data").getJSONObject("article").put("videoLink", link);
            // Round-tripping through a JSON string turns the edited tree into a fresh
            // NewsDetailBean, parsed as a reply would be.
            video.setupUI(JSON.parseObject(reply.toJSONString(), NewsDetailBean.class));
            assertEquals("", ((JCVideoPlayerStandard) video.findViewById(R.id.videoplayer)).url);
        }
    }

    /**
     * With a user stored in the login preferences, opens photo set 301 from the main screen and
     * checks its captions while paging, then comment sending, the favourite toggle, the share
     * title and the comment list, in that order.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn as on a device, so Fresco fetches the picture
    public void photoSetPagesWithCaptionsAndItsBarCommentsFavouritesAndShares() throws Exception {
        // These three keys stand for a logged-in user for the rest of the test; commit writes them
        // synchronously before the main screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("statue", "OK")
                .putString("token", "photo-user").putString("loginkey", "13900000001").commit();
        SkinMainActivity main = Robolectric.buildActivity(SkinMainActivity.class).setup().get();
        // The static SiteID is filled once the home screen has loaded, and the article is opened
        // only after that.
        waitFor(() -> HomeFragment.SiteID != null);
        HomeNewsListFragment.openArticleDetail(main, item("3", "301"));
        // The photo set opens as a dialog rather than an activity, so the test takes the latest
        // dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog viewer = ShadowDialog.getLatestDialog();
        // The three caption views keep their identity while the pager turns, so reading them again
        // after setCurrentItem shows the new page.
        TextView[] caption = captionViews(viewer.findViewById(R.id.bottom_layout));
        // The caption reads title, then position as page number over page count, then that
        // picture's text; the first of three pages shows 1/3.
        assertEquals("图集｜初夏的城市公园 1/3 城市公园的荷塘里，第一批荷花悄然绽放。", text(caption));
        SimpleDraweeView picture = (SimpleDraweeView) pager(viewer.findViewById(android.R.id.content)).getChildAt(0);
        // Under native graphics the first page's drawee only reports an image once the picture has
        // actually been fetched and decoded.
        waitFor(() -> picture.getHierarchy().hasImage());
        // Moving to index 2 turns the counter to 3/3 and the text to the third picture's.
        pager(viewer.findViewById(android.R.id.content)).setCurrentItem(2);
        assertEquals("图集｜初夏的城市公园 3/3 孩子们在草坪上放风筝。", text(caption));

        // The edit button opens the input box; the comment is typed and sent, then the test waits
        // for the success toast.
        tap(viewer.findViewById(R.id.detail_bottom_bar_edit));
        ((TextView) viewer.findViewById(R.id.input_sms)).setText("荷花真美");
        tap(viewer.findViewById(R.id.send_sms));
        waitFor(() -> "您的评论已经提交成功！".equals(ShadowToast.getTextOfLatestToast()));

        // the favourite box takes taps once the bar has the article's state
        waitFor(() -> logs("BottomFragment").toString().contains("isFav"));
        tap(viewer.findViewById(R.id.detail_bottom_bar_collection));
        // The server's favourite lookup for article 301 and this user's token is polled until it
        // reports isFav true, showing the tap reached the server.
        FormBody form = new FormBody.Builder().add("fid", "301").add("token", "photo-user").build();
        OkHttpClient client = new OkHttpClient();
        waitFor(() -> JSON.parseObject(client.newCall(new Request.Builder().url("http://cms.test.example/zcms/appFavorites.info")
                .post(form).build()).execute().body().string()).getJSONObject("data").getBooleanValue("isFav"));

        // The share panel uses the article title as its dialog title.
        tap(viewer.findViewById(R.id.detail_bottom_bar_share));
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("图集｜初夏的城市公园", shadowOf(panel).getTitle().toString());

        // The comment button opens the full comment list, where the comment sent above must appear
        // exactly once.
        tap(viewer.findViewById(R.id.detail_bottom_bar_comment));
        EasyRecyclerView comments = next(CommentTotalActivity.class).findViewById(R.id.recyclerView);
        waitFor(() -> comments.getRecyclerView().getChildCount() > 0);
        ArrayList<View> mine = new ArrayList<>();
        comments.findViewsWithText(mine, "荷花真美", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, mine.size());
    }

    /**
     * Without a login, sending a comment shows the login toast and starts LoginActivity; once the
     * preferences hold a user, sending again succeeds and the comment is listed under the masked
     * login key.
     */
    @Test
    public void photoSetCommentWithoutLoginAsksToLogIn() throws Exception {
        SkinMainActivity main = Robolectric.buildActivity(SkinMainActivity.class).setup().get();
        HomeNewsListFragment.openArticleDetail(main, item("3", "302"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog viewer = ShadowDialog.getLatestDialog();
        tap(viewer.findViewById(R.id.detail_bottom_bar_edit));
        ((TextView) viewer.findViewById(R.id.input_sms)).setText("好看");
        tap(viewer.findViewById(R.id.send_sms));
        assertEquals("您还未登录，请先登录再发表评论", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity on the main activity's shadow returns the intent for the login
        // screen and takes it off the queue.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // logged in meanwhile, the comment goes out under the user's own name
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("statue", "OK")
                .putString("token", "later-user").putString("loginkey", "13900000002").commit();
        // The box still holds the typed text, so the second send needs no retyping.
        tap(viewer.findViewById(R.id.send_sms));
        waitFor(() -> "您的评论已经提交成功！".equals(ShadowToast.getTextOfLatestToast()));
        tap(viewer.findViewById(R.id.detail_bottom_bar_comment));
        EasyRecyclerView comments = next(CommentTotalActivity.class).findViewById(R.id.recyclerView);
        ArrayList<View> mine = new ArrayList<>();
        waitFor(() -> {
            // Login key 13900000002 is listed with its middle four digits hidden, as 139****0002.
            comments.findViewsWithText(mine, "139****0002", View.FIND_VIEWS_WITH_TEXT);
            return !mine.isEmpty();
        });
    }

    /**
     * Depth-first search for the first ViewPager, testing the view itself before its children in
     * order; a leaf view or a tree without a pager gives null.
     */
    static ViewPager pager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        // The instanceof test in the loop condition guards each cast and ends the loop at once for
        // a view that is not a group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager found = pager(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The bar's first child is a group holding the title and the counter, and its second child is
     * the picture text; the casts fail if that structure changes.
     */
    static TextView[] captionViews(ViewGroup bar) {
        ViewGroup head = (ViewGroup) bar.getChildAt(0);
        return new TextView[]{(TextView) head.getChildAt(0), (TextView) head.getChildAt(1), (TextView) bar.getChildAt(1)};
    }

    static String text(TextView[] views) {
        // Joining with single spaces gives the one-line form the assertions compare: title,
        // counter, text.
        return views[0].getText() + " " + views[1].getText() + " " + views[2].getText();
    }

    /**
     * Starts the web page with tracking properties, checks the first URL and the browse event,
     * then simulates a link inside the page: the title follows the new page, back steps through
     * history before closing, and sharing reports a forward with the same properties.
     */
    @Test
    public void webPageLoadsGoesBackWithinItselfAndSharesWithTheTrackingItCameWith() throws Exception {
        ShadowLog.clear();
        Activity host = Robolectric.setupActivity(Activity.class);
        Properties prop = new Properties();
        prop.setProperty("articleid", "701");
        prop.setProperty("column", "专题");
        H5Activity.start(host, "http://cms.example/h5/vote.html", "投票｜你最喜爱的城市新地标", "http://cms.example/images/red.png", prop);
        H5Activity page = next(H5Activity.class);
        // Idling 100 ms runs the work the page posts after starting, before its URL is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        WebView web = ((ProgressBarWebView) page.findViewById(R.id.wv_ad_webivew_webview)).getWebView();
        assertEquals("http://cms.example/h5/vote.html", shadowOf(web).getLastLoadedUrl());
        // Properties is a Hashtable whose printed key order is not fixed, so both orders of the
        // two keys are accepted.
        assertTrue(logs("StatService").toString().matches("\\[event browse \\{(articleid=701, column=专题|column=专题, articleid=701)}]"));

        // a link inside the page
        String result = "http://cms.example/h5/vote-result.html?name=%E6%8A%95%E7%A5%A8%E7%BB%93%E6%9E%9C";
        // Two history entries give the web view a page to go back to, so the first back tap
        // navigates instead of closing.
        shadowOf(web).pushEntryToHistory("http://cms.example/h5/vote.html");
        shadowOf(web).pushEntryToHistory(result);
        // Finishing the result page sets the toolbar title from its name query parameter, decoded
        // from percent encoding.
        shadowOf(web).getWebViewClient().onPageFinished(web, result);
        TextView title = page.findViewById(R.id.toolbar_title);
        assertEquals("投票结果", title.getText().toString());

        Toolbar toolbar = page.findViewById(R.id.toolbar);
        // The toolbar's navigation button has no id here, so the last ImageButton child is taken
        // as back.
        View back = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            back = toolbar.getChildAt(i) instanceof ImageButton ? toolbar.getChildAt(i) : back;
        }
        tap(back);
        // With history present, back calls goBack once and the page stays open.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());

        tap(page.findViewById(R.id.share));
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("投票｜你最喜爱的城市新地标", shadowOf(panel).getTitle().toString());
        // Choosing the fourth item, index 3, yields a forward event with channel=4 and the article
        // id from the start properties.
        shadowOf(panel).clickOnItem(3);
        // Index 1 because the browse event logged at start is entry 0.
        String forward = logs("StatService").get(1);
        assertTrue(forward, forward.startsWith("event forward {") && forward.contains("articleid=701") && forward.contains("channel=4"));

        // With no earlier page left, the second back finishes the activity.
        tap(back);
        assertTrue(page.isFinishing());
    }

    /**
     * Started without tracking properties, the page hides its share button; the title follows each
     * finished URL, and a load error swaps in the bundled error page.
     */
    @Test
    public void webPageTitleFollowsTheUrlAFailedPageShowsTheErrorPageAndShareNeedsTracking() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        // This start passes no tracking properties, and the share button is expected hidden for
        // that reason.
        H5Activity.start(host, "http://media-test.example/sjb/weather/index.html", "生活服务", "");
        H5Activity page = next(H5Activity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, page.findViewById(R.id.share).getVisibility());
        WebView web = ((ProgressBarWebView) page.findViewById(R.id.wv_ad_webivew_webview)).getWebView();
        TextView title = page.findViewById(R.id.toolbar_title);
        // Cases run in order, each a finished URL and the title expected after it: with no name
        // parameter the start title stays; in the third, %2B decodes to a plus and + to a space,
        // giving a+b c; the fourth ends in an incomplete escape and keeps the previous title.
        String[][] cases = {
                {"http://media-test.example/sjb/weather/index.html", "生活服务"},
                {"http://media-test.example/sjb/weather/index.html?city=1&name=weather", "天气"},
                {"http://cms.example/h5/a.html?a=1&name=a%2Bb+c", "a+b c"},
                {"http://cms.example/h5/b.html?name=%E6%8", "a+b c"},
        };
        for (String[] c : cases) {
            shadowOf(web).getWebViewClient().onPageFinished(web, c[0]);
            // The URL doubles as the failure message, naming the case that broke.
            assertEquals(c[0], c[1], title.getText().toString());
        }
        // Code -2 is WebViewClient.ERROR_HOST_LOOKUP; the client answers it by loading the error
        // page from the app's assets.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup", "http://cms.example/h5/none.html");
        assertEquals("file:///android_asset/error.html", shadowOf(web).getLastLoadedUrl());
    }
}
