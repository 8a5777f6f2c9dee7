/*
 * Checks the rules the news lists rest on, mostly without the main screen: BaseListsPresenter
 * paging and its empty and error views, TimeUtil's relative-time text, and which view holder each
 * adapter makes and how it binds entries with missing parts. Adapters and presenters are wired by
 * hand to a bare Activity and EasyRecyclerView. item() builds entries with a fixed title, source
 * and tag and a given count of picture URLs. shown() and find() walk the view tree to tell whether
 * a text is actually on show, and network replies are awaited through waitFor.
 */
package com.solmelio.studio.newmedia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.solmelio.studio.newmedia.adapter.itemview.HeadViewHolder;
import com.solmelio.studio.newmedia.adapter.recycler.RecyclerViewLiveAdapter;
import com.solmelio.studio.newmedia.adapter.recycler.RecyclerViewStudioAdapter;
import com.solmelio.studio.newmedia.adapter.recycler.RecyclerViewVideoAdapter;
import com.solmelio.studio.newmedia.ui.activity.SkinMainActivity;
import com.solmelio.studio.newmedia.ui.features.FeaturesBean.ColumnsEntity.NewslistEntity;
import com.solmelio.studio.newmedia.ui.features.VideoLinkEntity;
import com.solmelio.studio.newmedia.ui.home.FeatureRecyclerViewAdapter;
import com.solmelio.studio.newmedia.ui.home.HomeFragment;
import com.solmelio.studio.newmedia.ui.presenter.BaseListsPresenter;
import com.solmelio.studio.newmedia.utils.TimeUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/** Rules the news lists rest on: paging, empty and error states, relative times, cells by display type. */
public class ListRulesTest extends JobTest {

    /** Pages follow the server's nextPage suffix until "more" is false; a refresh starts again at page 1. */
    @Test
    public void pagingFollowsNextPageAndRefreshStartsAgain() throws Exception {
        // A bare activity only hosts the views; nothing from the main screen is involved.
        Activity host = Robolectric.setupActivity(Activity.class);
        EasyRecyclerView view = new EasyRecyclerView(host); // no layout: pages load only when asked
        FeatureRecyclerViewAdapter adapter = new FeatureRecyclerViewAdapter(host);
        view.setAdapter(adapter);
        // The base URL is itself page 1; later pages add the suffix the server names, such as
        // 2.json.
        BaseListsPresenter presenter = new BaseListsPresenter(view, adapter, "http://cms.example/column/1/");
        ShadowLog.clear();

        presenter.onRefresh();
        // Page 1 gives 4 items, page 2 four more, page 3 two: 10 in all, as in the home test.
        waitFor(() -> adapter.getCount() == 4);
        assertEquals(1, adapter.getHeaderCount()); // banner of the first page
        presenter.onMoreShow();
        waitFor(() -> adapter.getCount() == 8);
        presenter.onMoreShow();
        waitFor(() -> adapter.getCount() == 10);
        // Page 3's reply said no more, so this call sends nothing, as the log below confirms.
        presenter.onMoreShow(); // no more: nothing is asked
        // A refresh goes back to the base URL and replaces the items: the count drops to 4 and the
        // header count stays 1 rather than 2.
        presenter.onRefresh();
        waitFor(() -> adapter.getCount() == 4);
        assertEquals(1, adapter.getHeaderCount());
        presenter.onMoreShow();
        waitFor(() -> adapter.getCount() == 8);
        // Five GETs in this exact order prove the call after the end sent nothing and the refresh
        // began again at page 1.
        assertEquals("GET http://cms.example/column/1/\nGET http://cms.example/column/1/2.json\n"
                + "GET http://cms.example/column/1/3.json\nGET http://cms.example/column/1/\n"
                + "GET http://cms.example/column/1/2.json\n", HomeJobsTest.log("NetworkUtils"));
    }

    /**
     * Columns whose first page is empty (with or without a banner part) show the list's empty view; with fewer
     * than six columns there is no add button. A failed page request, or a reply without data, shows the error view.
     */
    @Test
    public void emptyColumnsAndFailedPage() throws Exception {
        // Switches the content to the empty-columns set; the finally block clears it even when an
        // assertion fails, so later tests see the usual content.
        System.setProperty("stub.content", "src/test/resources/empty-columns");
        try {
            HomeFragment home = HomeJobsTest.home(Robolectric.buildActivity(SkinMainActivity.class).setup().get());
            assertEquals("空头,空", HomeJobsTest.tabs(home));
            // Two columns only, so the add button is GONE.
            assertEquals(View.GONE, home.getView().findViewById(R.id.ib_news_class_add).getVisibility());
            for (int i = 0; i < 2; i++) {
                EasyRecyclerView list = HomeJobsTest.page(home, i);
                // Both empty first pages, with a banner part and without, end on the empty view's
                // text.
                waitFor(() -> shown(list, "暂无内容"));
            }
        } finally {
            System.clearProperty("stub.content");
        }
        Activity host = Robolectric.setupActivity(Activity.class);
        EasyRecyclerView view = new EasyRecyclerView(host);
        FeatureRecyclerViewAdapter adapter = new FeatureRecyclerViewAdapter(host);
        view.setAdapter(adapter);
        // Empty and error views are set by hand here, since this list is not built from the home
        // layout; the texts checked below come from these two layouts.
        view.setEmptyView(R.layout.view_news_empty);
        view.setErrorView(R.layout.view_video_error);
        new BaseListsPresenter(view, adapter, "http://cms.example/column/9/").onRefresh();
        // The failed request shows the error view and not the empty view.
        waitFor(() -> shown(view, "视频加载失败"));
        assertFalse(shown(view, "暂无内容"));
        // While the error view shows, the RecyclerView's parent is GONE, so the list area is
        // hidden and not merely empty.
        assertEquals(View.GONE, ((View) view.getRecyclerView().getParent()).getVisibility());
        // A reply without data: right after onRefresh the error view is already gone, so a refresh
        // clears it first, and the reply then brings it back.
        new BaseListsPresenter(view, adapter, "http://cms.example/site.json").onRefresh();
        assertFalse(shown(view, "视频加载失败"));
        waitFor(() -> shown(view, "视频加载失败"));
    }

    @Test
    public void timeUtilFormatsDurations() {
        // Durations in milliseconds.
        long minute = 60 * 1000L, hour = 60 * minute, day = 24 * hour;
        // Bounds are passed only when exceeded: 60000 ms is still 刚刚, 60001 ms is 1分钟前.
        assertEquals("刚刚", TimeUtil.format(minute));
        assertEquals("1分钟前", TimeUtil.format(minute + 1));
        assertEquals("60分钟前", TimeUtil.format(hour)); // bounds are strict
        assertEquals("1小时前", TimeUtil.format(hour + 1));
        assertEquals("24小时前", TimeUtil.format(day));
        // Months count 30-day spans: 30 days is 30天前, one millisecond more is 1月前, and 360 days is
        // 12月前.
        assertEquals("30天前", TimeUtil.format(30 * day));
        assertEquals("1月前", TimeUtil.format(30 * day + 1));
        assertEquals("12月前", TimeUtil.format(360 * day));
        assertEquals("2年前", TimeUtil.format(720 * day + 1));
        // A zero time gives the empty string, not a duration.
        assertEquals("", TimeUtil.getDurationToNow(0));
        assertEquals("3小时前", TimeUtil.getDurationToNow(System.currentTimeMillis() - 3 * hour - minute));
        // A time in the future falls into the smallest bucket.
        assertEquals("刚刚", TimeUtil.getDurationToNow(System.currentTimeMillis() + day)); // a future time
    }

    /** Display types pick the cell; 5 and unknown types get the text cell, 7 the three-picture cell, 8 the ad video cell. */
    @Test
    public void cellsByDisplayType() {
        Activity host = Robolectric.setupActivity(Activity.class);
        ViewGroup parent = new FrameLayout(host);
        FeatureRecyclerViewAdapter adapter = new FeatureRecyclerViewAdapter(host);
        // Array index is the display type: types 0, 5 and 9 give NoPic, 6 and 7 MorePic, 8 Ad; the
        // class names are used as they stand.
        String[] cells = {"NoPic", "OnePicLeftt", "OnePic", "BigOnePic", "BigOnePicBottom", "NoPic", "MorePic", "MorePic", "Ad", "NoPic"};
        for (int type = 0; type < cells.length; type++) {
            adapter.add(item(type, 3, null));
            // getViewType reads the item at that position, and each item is added at the position
            // equal to its type.
            BaseViewHolder holder = adapter.OnCreateViewHolder(parent, adapter.getViewType(type));
            assertEquals("displayType " + type, cells[type] + "ViewHolder", holder.getClass().getSimpleName());
        }

        // Two hours and one minute ago, in TimeUtil's own format, so the cell shows 2小时前.
        String twoHoursAgo = TimeUtil.getTime(System.currentTimeMillis() - 2 * 3600 * 1000L - 60000);
        BaseViewHolder big = adapter.OnCreateViewHolder(parent, 3);
        // Type 3 with four pictures shows 4图; the tag 2 from item() puts 独家 in the time view and
        // the relative time moves to the onclick view.
        big.setData(item(3, 4, twoHoursAgo));
        assertEquals("4图", text(big, R.id.tv_cell_news_list_morepic_text));
        assertEquals("独家", text(big, R.id.tv_cell_news_list_time));
        assertEquals("2小时前", text(big, R.id.tv_cell_news_list_onclick));
        NewslistEntity noPictures = item(3, 0, twoHoursAgo);
        // With a null picture list the count icon is INVISIBLE, still taking its space.
        noPictures.setImageUrls(null);
        big.setData(noPictures);
        assertEquals(View.INVISIBLE, big.itemView.findViewById(R.id.ll_cell_news_list_morepic_icon).getVisibility());
        BaseViewHolder three = adapter.OnCreateViewHolder(parent, 6);
        // The three-picture cell hides the count icon as well, here with three pictures.
        three.setData(item(6, 3, twoHoursAgo));
        assertEquals(View.INVISIBLE, three.itemView.findViewById(R.id.ll_cell_news_list_morepic_icon).getVisibility());
    }

    /**
     * The other lists' cells bind entries without images, time or video links; a reused live cell drops its
     * picture; a banner leaves out entries without a picture and a slide opens its own entry.
     */
    @Test
    public void otherCellsBindEntriesWithMissingParts() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        ViewGroup parent = new FrameLayout(host);
        RecyclerViewStudioAdapter studio = new RecyclerViewStudioAdapter(host, RecyclerViewStudioAdapter.ITEM_TYPE.LINEAR);
        BaseViewHolder linear = studio.OnCreateViewHolder(parent, RecyclerViewStudioAdapter.ITEM_TYPE.LINEAR);
        // A linear studio cell with no pictures and no time still shows the title.
        linear.setData(item(2, 0, null));
        assertEquals("标题", text(linear, R.id.tv_cell_news_list_title));
        BaseViewHolder vertical = studio.OnCreateViewHolder(parent, RecyclerViewStudioAdapter.ITEM_TYPE.VERTICAL);
        vertical.setData(item(3, 1, null));
        assertEquals("本报", text(vertical, R.id.source));

        NewslistEntity video = item(0, 0, null);
        // An empty thumb and an empty link array leave the player's url as the empty string.
        video.setVideoLink(JSON.parseObject("{thumb:'',link:[]}", VideoLinkEntity.class));
        BaseViewHolder player = new RecyclerViewVideoAdapter(host).OnCreateViewHolder(parent, 0);
        player.setData(video);
        assertEquals("", ((JCVideoPlayerStandard) player.itemView.findViewById(R.id.videoplayer)).url);

        BaseViewHolder live = new RecyclerViewLiveAdapter(host).OnCreateViewHolder(parent, 0);
        live.setData(JSON.parseObject("{title:'直播',liveStatus:1,imageUrls:['http://cms.example/images/red.png']}",
                RecyclerViewLiveAdapter.NewsLiveEntity.class));
        ImageView picture = live.itemView.findViewById(R.id.videoplayer);
        // The first bind loads the picture through Picasso; the loop waits until that drawable is
        // in place.
        waitFor(() -> picture.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        Drawable red = picture.getDrawable();
        // Rebinding without imageUrls must replace the drawable, so a reused live cell does not
        // keep the previous picture.
        live.setData(JSON.parseObject("{title:'直播',liveStatus:1}", RecyclerViewLiveAdapter.NewsLiveEntity.class));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotSame(red, picture.getDrawable());

        // Item 102 has no picture and is left out of the banner; the slide for c.png must open
        // item 104, titled 二.
        List<NewslistEntity> news = JSON.parseArray("[{articleId:'101',contentType:'A01',imageUrls:['http://cms.example/images/a.png']},"
                + "{articleId:'102',contentType:'A01',title:'无图',imageUrls:[]},"
                + "{articleId:'103',contentType:'A01',title:'一',imageUrls:['http://cms.example/images/b.png']},"
                + "{articleId:'104',contentType:'A01',title:'二',imageUrls:['http://cms.example/images/c.png']}]", NewslistEntity.class);
        HeadViewHolder head = new HeadViewHolder(news);
        View banner = head.onCreateView(parent);
        head.onBindView(banner);
        host.setContentView(banner); // the pager makes its slides once in a window
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewGroup slides = (ViewGroup) ((ViewGroup) banner.findViewById(R.id.b_news_list_banner)).getChildAt(0);
        for (int i = 0; i < slides.getChildCount(); i++) {
            // The slide is picked by the URL in its controller's text, so the test does not depend
            // on slide order.
            if (String.valueOf(((SimpleDraweeView) slides.getChildAt(i)).getController()).contains("images/c.png")) {
                slides.getChildAt(i).performClick();
            }
        }
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The bean extra holds the entry as JSON.
        assertEquals("二", JSON.parseObject(opened.getStringExtra("bean")).getString("title"));
    }

    static NewslistEntity item(int displayType, int pictures, String time) {
        // articleTag 2 is what makes the big cell show 独家.
        NewslistEntity item = JSON.parseObject("{\"title\":\"标题\",\"source\":\"本报\",\"articleTag\":[2]}", NewslistEntity.class);
        item.setDisplayType(displayType);
        item.setPublishTime(time);
        // Starts from an empty list, so zero pictures give [] rather than null; tests that need
        // null set it afterwards.
        item.setImageUrls(new ArrayList<String>());
        for (int i = 0; i < pictures; i++) {
            item.getImageUrls().add("http://cms.example/images/red.png");
        }
        return item;
    }

    static String text(BaseViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** Whether a text of the list's empty or error view is on show. */
    static boolean shown(EasyRecyclerView view, String text) {
        // Walks from the found text up to the list view; any ancestor that is not VISIBLE means
        // the text is not on show.
        for (View v = find(view, text); v != null && v != view; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        // Searches again: null means no such text anywhere in the list view.
        return find(view, text) != null;
    }

    /**
     * Depth-first, returning the first match in child order.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
