/*
 * Drives the app's entry screens under Robolectric: the ad screen with image and video ads, its
 * countdown, skip and taps; the four-page guide; the main screen's tabs; and the push-click
 * handler. Time moves only when a test idles the main looper, which fires the countdown's posted
 * steps. Started activities are read from the application's shadow with getNextStartedActivity,
 * which removes each one as it is read. So a null after an action proves nothing further was
 * launched.
 */
package com.solmelio.studio.newmedia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONObject;
import com.solmelio.studio.newmedia.app.App;
import com.solmelio.studio.newmedia.ui.activity.SkinMainActivity;
import com.solmelio.studio.newmedia.ui.detail.NewsDetailActivity;
import com.solmelio.studio.newmedia.ui.features.StudioActivity;
import com.solmelio.studio.newmedia.ui.guide.GuideActivity;
import com.solmelio.studio.newmedia.ui.guide.ggActivity;
import com.solmelio.studio.newmedia.ui.h5.H5Activity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad screen, the guide, the main screen's tabs and the push click. */
public class EntryJobsTest extends JobTest {

    /**
     * The ad link shared by the tests. It is checked on the H5 page intent and on the browser
     * intent.
     */
    private static final String LINK = "http://cms.example/h5/service.html";

    /** The ad screen as SplashActivity starts it with one ad of the list. */
    private static ActivityController<ggActivity> ad(String urlType, String adUrl, String linkType, String adLink) {
        JSONObject ad = new JSONObject();
        ad.put("adName", "城市服务平台上线");
        ad.put("urlType", urlType);
        ad.put("adUrl", adUrl);
        ad.put("linkType", linkType);
        ad.put("adLink", adLink);
        // The ad goes in as a JSON string under "GGBean". setup() then runs the activity through
        // create, start and resume, so the countdown is already running on return.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ggActivity.class).putExtra("GGBean", ad.toJSONString());
        return Robolectric.buildActivity(ggActivity.class, intent).setup();
    }

    private static ggActivity imageAd(String linkType, String adLink) {
        // urlType "0" makes an image ad from this picture address.
        return ad("0", "http://cms.example/images/ad.png", linkType, adLink).get();
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock by the given seconds and runs each task that falls due
        // in that span.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Intent started() {
        // The returned intent is taken off the queue, so a second call gives the next launch or
        // null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertMainStarted() {
        Intent intent = started();
        // Comparing class names, with null when nothing started, turns a missing launch into an
        // assertion failure rather than a NullPointerException.
        assertEquals(SkinMainActivity.class.getName(), intent == null ? null : intent.getComponent().getClassName());
    }

    /** Whether a view on screen shows this text. */
    private static boolean shows(View view, String text) {
        // Hidden views and their whole subtree are skipped, so text on a hidden tab does not
        // count.
        if (!view.isShown()) {
            return false;
        }
        // A match needs the whole text to be equal, not just contained.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            // Searches children depth first and stops at the first match.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void imageAdCountsDownThenOpensTheMainScreen() throws Exception {
        ggActivity ad = imageAd("0", LINK);
        TextView skip = ad.findViewById(R.id.firstjump);
        ImageView image = ad.findViewById(R.id.image);

        assertTrue(image.isShown());
        // The countdown starts at 3 and drops by one each second.
        assertEquals("跳过 3", skip.getText().toString());
        idle(1);
        assertEquals("跳过 2", skip.getText().toString());
        assertNull(started());
        // Four seconds in all have passed, which is past the countdown's end, so the main screen
        // must have started by now.
        idle(3);
        assertMainStarted();
        assertTrue(ad.isFinishing());
        // the ad's picture arrives from the server (Picasso's delivery waits on the clock)
        waitFor(() -> {
            // Idles in small steps so a delivery that is due after a delay still runs.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            return image.getDrawable() != null;
        });
    }

    @Test
    public void videoAdPlaysThenMainAndSkipGoesAtOnce() {
        ggActivity ad = ad("1", "http://cms.example/video/clip.mp4", "1", LINK).get();
        VideoView video = ad.findViewById(R.id.videoView);
        assertTrue(video.isShown());
        // A video ad's skip label has no number, because playback rather than a countdown ends it.
        assertEquals("跳过", ((TextView) ad.findViewById(R.id.firstjump)).getText().toString());
        assertEquals("http://cms.example/video/clip.mp4", shadowOf(video).getVideoURIString());
        assertNull(started());
        // Calls the completion listener directly, as when playback ends.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertMainStarted();
        assertTrue(ad.isFinishing());

        // a video ad without its address goes straight on
        assertTrue(ad("1", null, "1", LINK).get().isFinishing());
        assertMainStarted();

        ad = imageAd("0", LINK);
        ad.findViewById(R.id.firstjump).performClick();
        assertMainStarted();
        assertTrue(ad.isFinishing());
        // After a skip the countdown must be stopped, or it would start the main screen a second
        // time.
        idle(5);
        assertNull("the countdown must not open the main screen again", started());
    }

    @Test
    public void tappingTheAdOpensItsPageOrTheBrowser() {
        ggActivity ad = imageAd("0", LINK);
        // linkType "0" opens the link in H5Activity, with the ad's name as the title, and finishes
        // the ad.
        ad.findViewById(R.id.image).performClick();
        Intent page = started();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(LINK, page.getStringExtra("titleurl_key"));
        assertEquals("城市服务平台上线", page.getStringExtra("title_key"));
        assertTrue(ad.isFinishing());
        // The countdown stopped on the tap, so the main screen never follows.
        idle(5);
        assertNull(started());

        ad = imageAd("1", LINK);
        // linkType "1" hands the link to a browser with ACTION_VIEW, and the ad screen stays open.
        ad.findViewById(R.id.image).performClick();
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(LINK, browser.getDataString());
        assertFalse(ad.isFinishing());
        idle(5);
        assertNull(started());

        // an ad without a link ignores the tap and keeps counting down
        ad = imageAd("0", "");
        ad.findViewById(R.id.image).performClick();
        assertNull(started());
        idle(4);
        assertMainStarted();
    }

    @Test
    public void leavingTheAdStopsItsCountdown() {
        ActivityController<ggActivity> ad = ad("0", "http://cms.example/images/ad.png", "0", LINK);
        idle(2);
        // Two seconds have passed, yet pause and resume bring the label back to 3, so resuming
        // starts a new countdown.
        ad.pause().resume();
        assertEquals("跳过 3", ((TextView) ad.get().findViewById(R.id.firstjump)).getText().toString());
        idle(5);
        assertMainStarted();
        // The countdown from before the pause must not add a second launch.
        assertNull("the main screen opens once", started());

        // back pressed on the ad: nothing opens later
        ad("0", "http://cms.example/images/ad.png", "0", LINK).pause().stop().destroy();
        idle(5);
        assertNull(started());
    }

    @Test
    public void guideShowsFourPagesThenTheMainScreen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // The jump button skips the remaining pages at once.
        guide.findViewById(R.id.jump).performClick();
        assertMainStarted();
        assertTrue(guide.isFinishing());

        guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        pager = guide.findViewById(R.id.viewpager);
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i, false);
            shadowOf(getMainLooper()).idle();
            for (int c = 0; c < pager.getChildCount(); c++) {
                // The child whose left edge equals the scroll offset is the page on screen, so
                // only that page is clicked.
                if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
                    pager.getChildAt(c).performClick();
                }
            }
            if (i < 3) {
                // Clicks on the first three pages start nothing.
                assertNull("only the last page opens the main screen", started());
            }
        }
        assertMainStarted();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mainScreenSwitchesBetweenItsTabs() throws Exception {
        SkinMainActivity main = Robolectric.buildActivity(SkinMainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // The home tab's content loads asynchronously, so the test waits for its text.
        waitFor(() -> shows(root, "推荐"));
        assertFalse(shows(root, "点击登录"));

        // The live tab's list loads from the network, so the test waits for one of its rows to
        // show.
        main.findViewById(R.id.tab_main_live).performClick();
        waitFor(() -> shows(root, "直播｜夜游美食街"));
        assertFalse(shows(root, "推荐"));

        // The mine tab shows its login prompt without waiting, and the live tab's row is hidden.
        main.findViewById(R.id.tab_main_mine).performClick();
        assertTrue(shows(root, "点击登录"));
        assertFalse(shows(root, "直播｜夜游美食街"));

        main.findViewById(R.id.tab_main_home).performClick();
        assertTrue(shows(root, "推荐"));
        assertFalse(shows(root, "点击登录"));
    }

    /** The push service hands the tapped message to the app's click handler with the application context. */
    private static Activity push(String custom) {
        // Calls the push service's click handler directly, with the application context, as a
        // tapped notification would.
        PushAgent.getInstance(App.app).getNotificationClickHandler().dealWithCustomAction(App.app, new UMessage(custom));
        // peek leaves the launch in the queue, so next can still find the main screen.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // A start from the application context must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return next(SkinMainActivity.class);
    }

    @Test
    public void pushClickOpensTheMainScreenThenTheContent() throws Exception {
        // Each payload leaves the main screen first, then routes by contentType. This one opens
        // NewsDetailActivity with the payload in "bean".
        push("{\"articleId\":\"101\",\"contentType\":\"A01\",\"title\":\"滨江新区首条地铁线路全线贯通\","
                + "\"articleLink\":\"http://cms.example/article/101.json\",\"imageUrls\":[]}");
        assertTrue(next(NewsDetailActivity.class).getIntent().getStringExtra("bean").contains("\"101\""));

        push("{\"articleId\":\"401\",\"contentType\":\"G01\",\"title\":\"城事观察工作室\","
                + "\"articleLink\":\"http://cms.example/article/401/\",\"imageUrls\":[]}");
        // This contentType opens StudioActivity.
        assertTrue(next(StudioActivity.class).getIntent().getStringExtra("bean").contains("\"401\""));

        push("{\"articleId\":\"801\",\"contentType\":\"D01\",\"title\":\"直播｜滨江地铁贯通现场\","
                + "\"articleLink\":\"http://cms.example/web/801.html\",\"imageUrls\":[\"http://cms.example/images/801.png\"]}");
        // This contentType opens the articleLink in H5Activity.
        assertEquals("http://cms.example/web/801.html", next(H5Activity.class).getIntent().getStringExtra("titleurl_key"));

        // the photo set opens its full-screen viewer over the main screen
        push("{\"articleId\":\"301\",\"contentType\":\"B01\",\"title\":\"图集｜初夏的城市公园\","
                + "\"articleLink\":\"http://cms.example/article/301.json\",\"imageUrls\":[]}");
        // The viewer is a dialog over the main screen, not a new activity, so the test waits for
        // the latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(shows(viewer.getWindow().getDecorView(), "图集｜初夏的城市公园"));

        // an empty payload opens only the main screen
        push("");
        assertNull(started());
    }
}
