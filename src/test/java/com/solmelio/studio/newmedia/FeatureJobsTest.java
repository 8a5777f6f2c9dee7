/*
 * Opens the feature screens (special issue, studio, course and the live tab) and checks what their
 * lists show and where taps lead. The item helper fetches a column's first page over HTTP with
 * OkHttp, so each screen starts from the same list item a user would tap. The texts and tap
 * helpers scroll the RecyclerView one position at a time and idle the looper, so every row is
 * bound before it is read or clicked. Started activities are read one at a time through
 * nextStarted. The live-tab tests also cover paging to the end, pull to refresh, the tracking
 * properties handed to the page, badges kept on reused rows, and the empty view.
 */
package com.solmelio.studio.newmedia;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solmelio.studio.newmedia.app.VersionBean;
import com.solmelio.studio.newmedia.ui.activity.SkinMainActivity;
import com.solmelio.studio.newmedia.ui.detail.NewsDetailActivity;
import com.solmelio.studio.newmedia.ui.detail.VideoDetailActivity;
import com.solmelio.studio.newmedia.ui.features.ClassRoomActivity;
import com.solmelio.studio.newmedia.ui.features.FeaturesBean;
import com.solmelio.studio.newmedia.ui.features.SpecialActivity;
import com.solmelio.studio.newmedia.ui.features.StudioActivity;
import com.solmelio.studio.newmedia.ui.h5.H5Activity;
import com.solmelio.studio.newmedia.ui.home.HomeNewsListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Special issue, studio, course and the live tab, and the list rules under them. */
public class FeatureJobsTest extends JobTest {

    /** The item of a column's first page as the server lists it (what a tap in that list hands on). */
    static FeaturesBean.ColumnsEntity.NewslistEntity item(String column, String id) throws Exception {
        // A synchronous call. The reply's data.newsList field holds the items as a JSON string,
        // which is parsed a second time.
        String json = new OkHttpClient().newCall(new Request.Builder().url("http://cms.example/column/" + column + "/")
                .build()).execute().body().string();
        for (FeaturesBean.ColumnsEntity.NewslistEntity e : JSON.parseArray(JSON.parseObject(json)
                .getJSONObject("data").getString("newsList"), FeaturesBean.ColumnsEntity.NewslistEntity.class)) {
            // The first item with a matching articleId is returned.
            if (e.getArticleId().equals(id)) {
                return e;
            }
        }
        // An id that is not on the page fails the test, with the id as the message.
        throw new AssertionError(id);
    }

    /** Lays the list out at each position in turn, so every row is bound (and paging asked for). */
    static List<String> texts(EasyRecyclerView list, int id) {
        RecyclerView rv = list.getRecyclerView();
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Scrolling to each position in turn binds every row, including those past the first
            // screen. Reaching the end also triggers load-more.
            rv.scrollToPosition(i);
            // Idling 50 ms lets layout and binding run before the children are read.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int c = 0; c < rv.getChildCount(); c++) {
                TextView t = rv.getChildAt(c).findViewById(id);
                // Each text is kept once, in first-seen order. Rows that lack the view are
                // skipped, and two rows with the same text show up once.
                if (t != null && !seen.contains(t.getText().toString())) {
                    seen.add(t.getText().toString());
                }
            }
        }
        return seen;
    }

    /** Taps the list row showing text. */
    static void tap(EasyRecyclerView list, String text) {
        RecyclerView rv = list.getRecyclerView();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int c = 0; c < rv.getChildCount(); c++) {
                ArrayList<View> found = new ArrayList<>();
                // findViewsWithText matches on a case-insensitive "contains", so the first row
                // with any view containing the text is clicked.
                rv.getChildAt(c).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) {
                    rv.getChildAt(c).performClick();
                    // Idling runs the click's work, so the launch can be read right after.
                    shadowOf(getMainLooper()).idle();
                    return;
                }
            }
        }
        // No bound row had the text.
        throw new AssertionError(text);
    }

    static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent is consumed, and null means nothing was started since the last read.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void specialIssueShowsItsGroupsAndOpensTheirArticles() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        // Item 601 of column 6 opens SpecialActivity.
        HomeNewsListFragment.openArticleDetail(host, item("6", "601"));
        SpecialActivity special = next(SpecialActivity.class);
        assertEquals("专题｜地铁建设进行时", ((TextView) special.findViewById(R.id.toolbar_title)).getText().toString());
        EasyRecyclerView list = special.findViewById(R.id.recyclerView);
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() > 1);

        List<String> rows = texts(list, R.id.tv_cell_news_list_title);
        assertEquals("[滨江新区首条地铁线路全线贯通, 图集｜地铁施工现场直击, 一分钟看懂新版公交线网, 记者探访智慧停车平台]", rows.toString());
        // Group heads carry tv_stock_name, so this lists the two group titles.
        assertEquals("[现场直击, 便民出行]", texts(list, R.id.tv_stock_name).toString());
        tap(list, "便民出行");
        // Tapping a group head starts nothing.
        assertNull(nextStarted());
        tap(list, "一分钟看懂新版公交线网");
        assertEquals(VideoDetailActivity.class.getName(), nextStarted());
    }

    @Test
    public void studioShowsItsHeaderAndListAndRoutesTaps() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        HomeNewsListFragment.openArticleDetail(host, item("4", "401"));
        StudioActivity studio = next(StudioActivity.class);
        assertEquals("城事观察工作室", ((TextView) studio.findViewById(R.id.toolbar_title)).getText().toString());
        EasyRecyclerView list = studio.findViewById(R.id.recyclerView);
        // The first child holds the header's image view, and three article rows follow it.
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() > 3);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(list.getRecyclerView().getChildAt(0).findViewById(R.id.imageView) != null);

        assertEquals("[社区食堂开进家门口, 记者探访智慧停车平台, 探访城市地下综合管廊]",
                texts(list, R.id.tv_cell_news_list_title).toString());
        tap(list, "记者探访智慧停车平台");
        // Each row's content type chooses its screen, here news detail and then video detail.
        assertEquals(NewsDetailActivity.class.getName(), nextStarted());
        tap(list, "探访城市地下综合管廊");
        assertEquals(VideoDetailActivity.class.getName(), nextStarted());
    }

    @Test
    public void courseShowsItsIntroductionAndContentWithCount() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        VersionBean.TabsEntity.ColumnListEntity column = JSON.parseObject("{columnId:'5',columnTitle:'课堂',"
                + "columnLink:'http://cms.example/column/5/',columnStyle:'5'}", VersionBean.TabsEntity.ColumnListEntity.class);
        // The course screen takes both the tapped item and the column it came from.
        ClassRoomActivity.start(host, item("5", "501"), column);
        ClassRoomActivity course = next(ClassRoomActivity.class);
        TabLayout tabs = course.findViewById(R.id.tab);
        assertEquals("课程介绍", tabs.getTabAt(0).getText().toString());
        // the count is the reply's pageTotal: three lessons on one page
        waitFor(() -> "内容列表(1)".equals(tabs.getTabAt(1).getText().toString()));
        // Fragment 0 is the introduction tab and fragment 1 is the content list.
        View intro = course.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("市民规划课", ((TextView) intro.findViewById(R.id.title)).getText().toString());
        assertEquals("本课程由规划专家主讲，共三节，帮助市民了解城市规划的基本知识。",
                ((TextView) intro.findViewById(R.id.tv)).getText().toString());

        tabs.getTabAt(1).select();
        EasyRecyclerView list = course.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        assertEquals("[第一课：如何读懂城市规划图, 第二课：家门口的公共服务设施, 课堂实录：急救知识进社区]",
                texts(list, R.id.tv_cell_news_list_title).toString());
        tap(list, "第二课：家门口的公共服务设施");
        assertEquals(NewsDetailActivity.class.getName(), nextStarted());
    }

    @Test
    public void liveTabShowsBadgesPagesRefreshesAndOpensThePageWithColumnTracking() throws Exception {
        SkinMainActivity main = Robolectric.buildActivity(SkinMainActivity.class).setup().get();
        main.findViewById(R.id.tab_main_live).performClick();
        // The live tab's fragment is found by its tag "live".
        EasyRecyclerView list = main.getSupportFragmentManager().findFragmentByTag("live").getView().findViewById(R.id.recyclerView);
        RecyclerView rv = list.getRecyclerView();
        RecyclerArrayAdapter adapter = (RecyclerArrayAdapter) rv.getAdapter();
        waitFor(() -> adapter.getCount() == 4);

        // page 1 has four rows; showing its end asks for page 2, the last one, then the list ends
        assertEquals("[直播中, 即将开始  2024-06-09 07:00:00, 已结束 | 点击回放]", texts(list, R.id.tv_source).toString());
        waitFor(() -> adapter.getCount() == 5);
        assertTrue(texts(list, R.id.tv_cell_news_list_title).contains("回看｜市民规划课第一讲"));
        ArrayList<View> end = new ArrayList<>();
        // The last bound child is the footer, which says the list has ended.
        rv.getChildAt(rv.getChildCount() - 1).findViewsWithText(end, "没有更多了", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, end.size());

        // pull to refresh starts again from page 1
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(rv.getParent())).onRefresh();
        // The refresh empties the list at once, before any reply arrives.
        assertEquals(0, adapter.getCount());
        waitFor(() -> adapter.getCount() == 4 || adapter.getCount() == 5); // page 2 may follow before a look

        // Writes a logged-in state so the tracking properties include the phone number. commit
        // writes at once, before the tap.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("statue", "OK")
                .putString("loginkey", "13900001717").commit();
        tap(list, "回看｜非遗市集开幕式");
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://cms.example/web/803.html", page.getStringExtra("titleurl_key"));
        // The tracking properties travel as JSON under "Properties". They name the column, its id,
        // the article and the user's phone number.
        Properties prop = JSON.parseObject(page.getStringExtra("Properties"), Properties.class);
        assertEquals("直播", prop.getProperty("column"));
        assertEquals("30", prop.getProperty("columnid"));
        assertEquals("803", prop.getProperty("articleid"));
        assertEquals("13900001717", prop.getProperty("phoneno"));
    }

    @Test
    public void specialIssueArticleOfDisplayTypeFourIsARowNotAGroupHead() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        // Item 602 of column 6 opens a special issue with different groups.
        HomeNewsListFragment.openArticleDetail(host, item("6", "602"));
        EasyRecyclerView list = next(SpecialActivity.class).findViewById(R.id.recyclerView);
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() > 1);

        assertEquals("[民生实事, 文化生活]", texts(list, R.id.tv_stock_name).toString());
        assertTrue(texts(list, R.id.tv_cell_news_list_title).contains("非遗市集亮相城市广场"));
        // An article of display type four is a plain row, so tapping it opens news detail.
        tap(list, "非遗市集亮相城市广场");
        assertEquals(NewsDetailActivity.class.getName(), nextStarted());
    }

    @Test
    public void liveRowsKeepTheirBadgeAndTimeWhenReusedAndAnEmptyListShowsTheEmptyView() throws Exception {
        // Sets the live-rules resources before the main screen is built, so the live tab loads
        // them.
        System.setProperty("stub.content", "src/test/resources/live-rules");
        try {
            SkinMainActivity main = Robolectric.buildActivity(SkinMainActivity.class).setup().get();
            main.findViewById(R.id.tab_main_live).performClick();
            EasyRecyclerView list = main.getSupportFragmentManager().findFragmentByTag("live").getView().findViewById(R.id.recyclerView);
            RecyclerView rv = list.getRecyclerView();
            waitFor(() -> ((RecyclerArrayAdapter) rv.getAdapter()).getCount() == 6);
            // row 1 has an unknown status (no badge); the rows after it, bound into reused views, are live
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                rv.scrollToPosition(i);
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
                for (int c = 0; c < rv.getChildCount(); c++) {
                    TextView title = rv.getChildAt(c).findViewById(R.id.tv_cell_news_list_title);
                    TextView badge = rv.getChildAt(c).findViewById(R.id.tv_source);
                    TextView time = rv.getChildAt(c).findViewById(R.id.tv_cell_news_list_onclick);
                    // Each row is built as title, the badge only if visible, then the time. A year
                    // count such as "3年前" becomes "N年前", so the result does not depend on the
                    // current date.
                    String row = title == null ? null : title.getText() + (badge.getVisibility() == View.VISIBLE
                            ? " " + badge.getText() : "") + " " + time.getText().toString().replaceAll("[0-9]+年前", "N年前");
                    // Rows are collected once each, even when several scroll steps show them.
                    if (row != null && !rows.contains(row)) {
                        rows.add(row);
                    }
                }
            }
            // Only row 1 has no badge. Each later row, bound into a reused view, shows its own
            // live badge.
            assertEquals("[直播1 N年前, 直播2 直播中 N年前, 直播3 直播中 N年前, 直播4 直播中 N年前, 直播5 直播中 N年前, 直播6 直播中 N年前]",
                    rows.toString());

            // Points at an empty reply, and a new main screen loads it.
            System.setProperty("stub.content", "src/test/resources/live-rules/empty");
            main = Robolectric.buildActivity(SkinMainActivity.class).setup().get();
            main.findViewById(R.id.tab_main_live).performClick();
            EasyRecyclerView empty = main.getSupportFragmentManager().findFragmentByTag("live").getView().findViewById(R.id.recyclerView);
            ArrayList<View> shown = new ArrayList<>();
            waitFor(() -> {
                // Found views are added to the same list on every poll, so only the first found
                // view is checked.
                empty.findViewsWithText(shown, "暂无内容", View.FIND_VIEWS_WITH_TEXT);
                return !shown.isEmpty() && shown.get(0).isShown();
            });
            // The empty view replaces the list, so the RecyclerView is hidden.
            assertFalse(empty.getRecyclerView().isShown());
        } finally {
            System.clearProperty("stub.content");
        }
    }
}
