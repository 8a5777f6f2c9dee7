/*
 * Drives the main screen under Robolectric against the stub server and checks the home columns,
 * the column editor, the saved column table and the news lists. Each test builds a
 * SkinMainActivity and waits in home() until the TabLayout has tabs. It then reads state through
 * small helpers: tabs() and titles() join tab or grid titles with commas, and page() selects a
 * pager item and finds its fragment by the FragmentPagerAdapter tag. started() takes the next
 * started intent off Robolectric's queue, so each screen a test opens has to be consumed in order.
 */
package com.solmelio.studio.newmedia;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solmelio.studio.newmedia.app.VersionBean;
import com.solmelio.studio.newmedia.cache.ColumnTB;
import com.solmelio.studio.newmedia.ui.activity.SkinMainActivity;
import com.solmelio.studio.newmedia.ui.column.ColumnNewActivity;
import com.solmelio.studio.newmedia.ui.detail.NewsDetailActivity;
import com.solmelio.studio.newmedia.ui.features.ClassRoomActivity;
import com.solmelio.studio.newmedia.ui.features.FeaturesBean;
import com.solmelio.studio.newmedia.ui.home.HomeFragment;
import com.solmelio.studio.newmedia.ui.home.HomeNewsListFragment;
import com.solmelio.studio.newmedia.ui.search.SearchTemporaryActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Properties;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home columns, the column editor and the news lists, on the main screen. */
@Config(qualifiers = "h2000dp")
public class HomeJobsTest extends JobTest {

    /**
     * Sticky events stay in the default bus, a static singleton, from one test to the next;
     * clearing them keeps a later test's subscribers from receiving them when they register.
     */
    @After
    public void dropStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** One tab per server column, SiteID kept, search and (7 columns) the column editor. */
    @Test
    public void homeShowsServerColumnsAndOpensSearchAndEditor() throws Exception {
        // SiteID is static and lives on across tests in one JVM, so it is cleared here to prove
        // this start sets it again.
        HomeFragment.SiteID = null;
        SkinMainActivity main = Robolectric.buildActivity(SkinMainActivity.class).setup().get();
        HomeFragment home = home(main);
        // Seven tabs, in the order of the server's column list.
        assertEquals("推荐,视频,图集,工作室,课堂,专题,民生", tabs(home));
        // SiteID ends up both in the static field and in the login preferences.
        assertEquals("2", HomeFragment.SiteID);
        assertEquals("2", main.getSharedPreferences("login", 0).getString("SiteID", ""));

        home.getView().findViewById(R.id.nav_main_right_search).performClick();
        // Taking the search intent off the queue here is needed: otherwise next() below would get
        // it instead of the editor's intent and fail its class check.
        assertEquals(SearchTemporaryActivity.class.getName(), started().getComponent().getClassName());
        // A condition that is already true just idles the main looper once, which the next click
        // needs before it is accepted.
        waitFor(() -> true);
        // The add button shows with seven columns; emptyColumnsAndFailedPage sees it GONE with
        // two.
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.ib_news_class_add).getVisibility());
        home.getView().findViewById(R.id.ib_news_class_add).performClick();
        ColumnNewActivity editor = next(ColumnNewActivity.class);
        assertEquals("推荐,视频,图集,工作室,课堂,专题,民生", titles(editor, R.id.gv_column_selected));
        // Every server column is selected, so the optional grid is empty and titles() gives the
        // empty string.
        assertEquals("", titles(editor, R.id.gv_column_optional));

        // a reply without data keeps the tabs
        Field callback = HomeFragment.class.getDeclaredField("stringCallback");
        // The callback is private, so reflection reads it from this fragment instance and the
        // reply is fed straight in without a network round trip.
        callback.setAccessible(true);
        ((StringCallback) callback.get(home)).onResponse("{\"code\":1}", 0);
        assertEquals("推荐,视频,图集,工作室,课堂,专题,民生", tabs(home));

        // the reply that comes after the main screen closed still keeps the SiteID
        main.getSharedPreferences("login", 0).edit().clear().commit();
        // The screen is torn down before its site request can answer; replies come on network
        // threads, so this one lands after destroy.
        Robolectric.buildActivity(SkinMainActivity.class).create().start().stop().destroy();
        // Polls, up to JobTest's time limit, until the late reply has written SiteID back into the
        // cleared preferences.
        waitFor(() -> "2".equals(main.getSharedPreferences("login", 0).getString("SiteID", "")));
    }

    /** Moves in the editor are saved, the home tabs follow and the next start keeps them. */
    @Test
    public void editorSavesColumnsHomeRebuildsAndNextStartKeepsThem() throws Exception {
        HomeFragment home = home(Robolectric.buildActivity(SkinMainActivity.class).setup().get());
        home.getView().findViewById(R.id.ib_news_class_add).performClick();
        ColumnNewActivity editor = next(ColumnNewActivity.class);
        GridView selected = (GridView) editor.findViewById(R.id.gv_column_selected);
        GridView optional = (GridView) editor.findViewById(R.id.gv_column_optional);
        selected.performItemClick(null, 0, 0); // 推荐 out
        // After 推荐 left, the selected list reads 视频,图集,工作室,… so 图集 is at position 1, not 2.
        selected.performItemClick(null, 1, 1); // 图集 out
        // The optional grid holds 推荐 then 图集, in the order they left, so position 0 is 推荐; it
        // rejoins the selected list at the end.
        optional.performItemClick(null, 0, 0); // 推荐 back, now last
        assertEquals("图集", titles(editor, R.id.gv_column_optional));
        // The assertions below show that closing the editor saves both lists and that the home
        // tabs follow once the looper has run.
        editor.onBackPressed();
        waitFor(() -> true);

        assertEquals("视频,工作室,课堂,专题,民生,推荐", tabs(home));
        // Page 0 now belongs to 视频, so its first row comes from that column's feed, showing the
        // pages were rebuilt and not only the tab labels.
        assertEquals("航拍｜滨江绿道春意浓", titleOfFirstRow(list(home, 0)));
        List<ColumnTB> saved = DataSupport.where("versionCode = 2").find(ColumnTB.class);
        assertEquals(1, saved.size());
        // The saved optional list holds 图集, whose id is 3.
        assertEquals("3", JSON.parseArray(saved.get(0).getOptionalList(), VersionBean.TabsEntity.ColumnListEntity.class).get(0).getColumnId());

        // A fresh activity shows the saved order, not the server's.
        HomeFragment again = home(Robolectric.buildActivity(SkinMainActivity.class).setup().get());
        assertEquals("视频,工作室,课堂,专题,民生,推荐", tabs(again));
    }

    /** Rule of HomeFragment.setColumnData: saved order kept, vanished columns dropped, new ones optional. */
    @Test
    public void savedColumnsMergeWithTheServers() throws Exception {
        // versionCode 2 is the value the editor test's saved row is queried by.
        ColumnTB tb = new ColumnTB();
        tb.setVersionCode(2);
        // Saved order 民生,旧栏目,视频,推荐: id 99 is not among the server's columns, so 旧栏目 drops out and
        // the tabs read 民生,视频,推荐; 图集 stays optional, and 工作室,课堂,专题, absent from this row, join the
        // optional grid after it.
        tb.setSelectedList("[{\"columnId\":\"7\",\"columnTitle\":\"民生\"},{\"columnId\":\"99\",\"columnTitle\":\"旧栏目\"},"
                + "{\"columnId\":\"2\",\"columnTitle\":\"视频\"},{\"columnId\":\"1\",\"columnTitle\":\"推荐\"}]");
        tb.setOptionalList("[{\"columnId\":\"3\",\"columnTitle\":\"图集\"}]");
        tb.save();

        HomeFragment home = home(Robolectric.buildActivity(SkinMainActivity.class).setup().get());
        assertEquals("民生,视频,推荐", tabs(home));
        home.getView().findViewById(R.id.ib_news_class_add).performClick();
        ColumnNewActivity editor = next(ColumnNewActivity.class);
        assertEquals("图集,工作室,课堂,专题", titles(editor, R.id.gv_column_optional));
    }

    /** The lists by column style, banner, paging to the end, cells, taps to article and course. */
    @Test
    public void newsListsPageShowCellsAndRouteTaps() throws Exception {
        ShadowLog.clear();
        SkinMainActivity main = Robolectric.buildActivity(SkinMainActivity.class).setup().get();
        HomeFragment home = home(main);
        // Index is the tab position; the last two entries show that 工作室 and 课堂 share one adapter
        // class.
        String[] adapters = {"FeatureRecyclerViewAdapter", "RecyclerViewVideoAdapter", "RecyclerViewAtlasAdapter",
                "RecyclerViewStudioAdapter", "RecyclerViewStudioAdapter"};
        for (int i = 0; i < adapters.length; i++) {
            assertEquals(adapters[i], list(home, i).getAdapter().getClass().getSimpleName());
        }

        RecyclerView list = list(home, 0);
        RecyclerArrayAdapter adapter = (RecyclerArrayAdapter) list.getAdapter();
        // Scrolling to the last position makes the list ask for the next page; this repeats until
        // the footer shows the 没有更多了 text.
        waitFor(() -> {
            list.scrollToPosition(adapter.getItemCount() - 1);
            RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
            return last != null && hasText(last.itemView, "没有更多了");
        });
        // Ten items from page 1, 2.json and 3.json (4, 4 and 2), plus the banner of the first page
        // as the one header.
        assertEquals(10, adapter.getCount());
        assertEquals(1, adapter.getHeaderCount());
        String gets = log("NetworkUtils");
        assertTrue(gets.contains("GET http://cms.example/column/1/2.json"));
        assertTrue(gets.contains("GET http://cms.example/column/1/3.json"));
        // Page 3's reply ended the paging, so 4.json is never asked for.
        assertTrue(gets.indexOf("GET http://cms.example/column/1/4.json") < 0);

        list.scrollToPosition(0);
        // Position 0 is the banner header and position 1 the first news row.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertTrue(hasText(list.findViewHolderForAdapterPosition(0).itemView, "滨江新区首条地铁线路全线贯通"));
        assertEquals("老旧小区改造让居民住得更舒心", titleOfFirstRow(list));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // An ordinary news row opens the article detail screen.
        assertEquals(NewsDetailActivity.class.getName(), started().getComponent().getClassName());

        RecyclerView video = list(home, 1);
        waitFor(() -> video.findViewHolderForAdapterPosition(0) != null);
        JCVideoPlayerStandard player = (JCVideoPlayerStandard) video.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videoplayer);
        // The video column's first cell gives its player a url ending in .mp4.
        assertTrue(player.url.endsWith(".mp4"));

        RecyclerView course = list(home, 4);
        waitFor(() -> course.findViewHolderForAdapterPosition(0) != null);
        course.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = started();
        assertEquals(ClassRoomActivity.class.getName(), intent.getComponent().getClassName());
        // The course intent carries the column as JSON; 课堂 has id 5.
        assertEquals("5", JSON.parseObject(intent.getStringExtra("column")).getString("columnId"));

        // a web item reports the column it was tapped in, though the pager set up 民生 after 专题
        FeatureJobsTest.tap(page(home, 5), "投票｜你最喜爱的城市新地标");
        // The Properties extra is JSON that parses into a Properties object; 6 is the id of 专题.
        Properties prop = JSON.parseObject(started().getStringExtra("Properties"), Properties.class);
        assertEquals("专题", prop.getProperty("column"));
        assertEquals("6", prop.getProperty("columnid"));

        // a web item without images opens its page too
        FeaturesBean.ColumnsEntity.NewslistEntity web = FeatureJobsTest.item("6", "701");
        web.getImageUrls().clear();
        // Called directly with the activity as context, outside any list; the check is on the page
        // URL passed in titleurl_key.
        HomeNewsListFragment.openArticleDetail(main, web);
        assertEquals("http://cms.example/h5/vote.html", started().getStringExtra("titleurl_key"));
    }

    /** The home tab with its columns loaded. */
    static HomeFragment home(SkinMainActivity main) throws Exception {
        // Found by the "home" tag; its tabs appear only after the column reply arrives, hence the
        // wait.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        TabLayout tabs = (TabLayout) home.getView().findViewById(R.id.tl_news_tabLayout);
        waitFor(() -> tabs.getTabCount() > 0);
        return home;
    }

    /**
     * Joins tab texts with commas and no trailing comma: tabs a, b, c give "a,b,c"; no tabs give
     * "".
     */
    static String tabs(HomeFragment home) {
        TabLayout tabs = (TabLayout) home.getView().findViewById(R.id.tl_news_tabLayout);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            s.append(i > 0 ? "," : "").append(tabs.getTabAt(i).getText());
        }
        return s.toString();
    }

    /**
     * Goes through page(), so the tab is selected first and its fragment exists.
     */
    static RecyclerView list(HomeFragment home, int index) throws Exception {
        return page(home, index).getRecyclerView();
    }

    /** The list view of the tab at index, which is selected first. */
    static EasyRecyclerView page(HomeFragment home, int index) throws Exception {
        ViewPager pager = (ViewPager) home.getView().findViewById(R.id.vp_news_viewPager);
        // One looper pass after setCurrentItem lets the pager make the page fragment; a page it
        // has not made gives null from the tag lookup below.
        pager.setCurrentItem(index);
        waitFor(() -> true);
        View page = home.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + index).getView();
        return (EasyRecyclerView) page.findViewById(R.id.recyclerView);
    }

    /**
     * Reads the grid's adapter items, not child views, so entries off screen count too.
     */
    static String titles(ColumnNewActivity editor, int grid) {
        GridView view = (GridView) editor.findViewById(grid);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < view.getCount(); i++) {
            s.append(i > 0 ? "," : "").append(((VersionBean.TabsEntity.ColumnListEntity) view.getItemAtPosition(i)).getColumnTitle());
        }
        return s.toString();
    }

    static String titleOfFirstRow(RecyclerView list) throws Exception {
        RecyclerArrayAdapter adapter = (RecyclerArrayAdapter) list.getAdapter();
        // Skips header rows: with one banner header the first news row is at adapter position 1.
        int row = adapter.getHeaderCount();
        waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_cell_news_list_title)).getText().toString();
    }

    /**
     * Each call removes the intent it returns, so two checks need two started screens.
     */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Depth-first search for an exact text; visibility is not checked.
     */
    static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every message under the tag, one per line, in log order; the tests read the GET lines logged
     * under NetworkUtils.
     */
    static String log(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }
}
