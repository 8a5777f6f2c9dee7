/*
 * Robolectric tests for the article screen NewsDetailActivity and what hangs off it: the rendered
 * page, the comment list and reply floors, likes, favourites in HistoryCollectActivity, the share
 * panel, and tracking events read back from ShadowLog. Articles are opened the way the news list
 * opens them, through HomeNewsListFragment.openArticleDetail with a JSON list item. open() then
 * waits until the comment count and the bottom bar have loaded. Login is faked by writing the
 * "login" preferences directly. plainSecrets records any plain-http form carrying token, loginkey,
 * openid or ssid, and two tests end by asserting it saw none.
 */
package com.solmelio.studio.newmedia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solmelio.studio.newmedia.adapter.recycler.RecyclerViewCollectAdapter;
import com.solmelio.studio.newmedia.ui.comment.CommentListActivity;
import com.solmelio.studio.newmedia.ui.comment.FansCommentBean;
import com.solmelio.studio.newmedia.ui.detail.NewsDetailActivity;
import com.solmelio.studio.newmedia.ui.features.FeaturesBean;
import com.solmelio.studio.newmedia.ui.fragment.BottomFragment;
import com.solmelio.studio.newmedia.ui.home.HomeFragment;
import com.solmelio.studio.newmedia.ui.home.HomeNewsListFragment;
import com.solmelio.studio.newmedia.ui.login.LoginActivity;
import com.solmelio.studio.newmedia.ui.presenter.CollectListsPresenter;
import com.solmelio.studio.newmedia.ui.setting.HistoryCollectActivity;
import com.solmelio.studio.newmedia.utils.SharedPreferencesUtils;
import com.tamic.jswebview.view.ProgressBarWebView;
import com.wx.goodview.GoodView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;

import okhttp3.FormBody;
import okhttp3.Request;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article, its comments, favourites, sharing and the tracking events. */
public class ArticleJobsTest extends JobTest {

    /**
     * A list item in fastjson's lenient syntax, with single quotes and unquoted keys; its tag,
     * source, author and time feed the header checked in the first test.
     */
    static final String ITEM_103 = "{articleId:'103',contentType:'A01',title:'老旧小区改造让居民住得更舒心',source:'新闻中心',"
            + "author:'张伟',publishTime:'2024-05-20 07:45:00',articleTag:[2],articleLink:'http://cms.example/article/103.json'}";
    /**
     * Text of an existing comment on article 103, used to find its row in the lists.
     */
    static final String OLD = "我们小区也在改造，期待早日完工！";

    @Test
    public void articleShowsBodyPhotosHeaderAndCountsTheBrowse() throws Exception {
        // Font size 16 is saved first, so the page's content div must carry font-size: 16px.
        SharedPreferencesUtils.setInt(RuntimeEnvironment.getApplication(), SharedPreferencesUtils.DETAIL_FONT, 16);
        ActivityController<NewsDetailActivity> article = open(ITEM_103);
        NewsDetailActivity a = article.get();

        // The web view's last loadDataWithBaseURL call holds the built HTML and its asset base
        // URL.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(((ProgressBarWebView) a.findViewById(R.id.wv_news_detail_webview))
                .getWebView()).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/www/html/article.html", page.baseUrl);
        assertTrue(page.data.contains("<div id=\"content\" style=\"font-size: 16px;\"><p>走进城北的青石巷小区"));
        // The 640x360 photo in place of its marker, scaled to the 320 dp screen less 40.
        assertTrue(page.data.contains("<img onclick='ARTICLE.didTappedImage(0, \"http://cms.example/images/orange.png\");' "
                + "src='file:///android_asset/www/images/loading.jpg' id='http://cms.example/images/orange.png' width='280' height='157' />"));
        assertFalse(page.data.contains("<!--IMG0-->") || page.data.contains("mainnews"));
        assertEquals("老旧小区改造让居民住得更舒心", text(a, R.id.tv_news_detail_tittle));
        // With articleTag [2] the time field shows 独家, while the publish time moves to the click
        // field.
        assertEquals("独家", text(a, R.id.tv_cell_news_list_time));
        assertEquals("新闻中心 张伟", text(a, R.id.tv_cell_news_list_befrom));
        assertEquals("2024-05-20 07:45:00", text(a, R.id.tv_cell_news_list_onclick));
        // The browse event carries the article id, the column and the web URL, which is not the
        // JSON articleLink.
        String browse = event("browse");
        assertTrue(browse, browse.contains("articleid=103") && browse.contains("column=推荐")
                && browse.contains("url=http://cms.example/web/103.html"));
        close(article);
    }

    @Test
    public void commentsScrollWriteReplyAndLike() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The interceptor is installed before this test's requests, so every comment, reply and
        // like request is checked.
        List<String> plain = plainSecrets();
        ActivityController<NewsDetailActivity> article = open(ITEM_103);
        NewsDetailActivity a = article.get();
        // The comment count is read from the bottom bar badge; at least three comments are needed
        // for the rows used below.
        int total = ((RoundMessageView) a.findViewById(R.id.messages)).getMessageNumber();
        assertTrue(total >= 3);
        assertEquals("全部评论 (" + total + ")", text(a, R.id.fans_comment_num));

        // The comment button scrolls the list until the comment title is at the top.
        RecyclerView shown = ((EasyRecyclerView) a.findViewById(R.id.fragment_detail_extra_host)).getRecyclerView();
        // The first child is the article header; its height less the comment section's height is
        // where the title sits, which the scroll must reach exactly.
        int titleTop = shown.getChildAt(0).getHeight() - a.findViewById(R.id.ll_news_detail_comment).getHeight();
        a.findViewById(R.id.detail_bottom_bar_comment).performClick();
        // One second of looper time lets the smooth scroll finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(titleTop > 0);
        assertEquals(titleTop, shown.computeVerticalScrollOffset());

        // Logged out, sending asks for a login first.
        Dialog editor = editor(a);
        // Logged out, sending shows a toast and starts LoginActivity, whose intent the next line
        // consumes.
        send(editor, "写得好");
        assertEquals("您还未登录，请先登录再发表评论", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Writing the preferences is enough to count as logged in; the same editor dialog is
        // reused.
        login("comments-user");
        sendRefused(editor, "");
        send(editor, "写得好");
        waitFor(() -> !editor.isShowing());
        assertEquals("", ((EditText) editor.findViewById(R.id.input_sms)).getText().toString());
        assertEquals("全部评论 (" + (total + 1) + ")", text(a, R.id.fans_comment_num));
        assertEquals(total + 1, ((RoundMessageView) a.findViewById(R.id.messages)).getMessageNumber());
        // The new comment is row 1, right after the header, and shows the login phone 13812345678
        // masked as 138****5678.
        View mine = list(a).getChildAt(1);
        assertEquals("写得好", text(mine, R.id.tv_cell_news_detail_comment_content));
        assertEquals("138****5678", text(mine, R.id.tv_cell_news_detail_comment_name));

        // A reply in the floor list of a comment shows back under that comment in the article's list.
        row(list(a), OLD).findViewById(R.id.tv_reply).performClick();
        // Reply starts CommentListActivity for that comment; the started intent is built into a
        // controller by hand.
        ActivityController<CommentListActivity> floor = Robolectric.buildActivity(CommentListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        CommentListActivity f = floor.get();
        Dialog reply = editor(f);
        // A single space is refused like an empty comment.
        sendRefused(reply, " ");
        send(reply, "同意楼上");
        // Two rows once the reply is in: the comment on top with its reply count, then the reply.
        waitFor(() -> list(f).getChildCount() == 2);
        assertEquals("1回复", text(list(f).getChildAt(0), R.id.tv_reply));
        assertEquals("同意楼上", text(list(f).getChildAt(1), R.id.tv_cell_news_detail_comment_content));
        // Liking the reply (it has no row in the article's list) changes only the floor list.
        CheckBox replyStar = list(f).getChildAt(1).findViewById(R.id.iv_cell_news_comment_star_image);
        replyStar.performClick();
        waitFor(() -> replyStar.getText().toString().equals("1"));
        // With the floor screen destroyed, the article list still shows 0 likes on the test's own
        // comment and the reply count on the older one.
        floor.pause().stop().destroy();
        assertEquals("0", text(list(a).getChildAt(1), R.id.iv_cell_news_comment_star_image));
        assertEquals("1回复", text(row(list(a), OLD), R.id.tv_reply));

        // A like rises "+1", counts on the server and keeps the replies shown.
        CheckBox star = row(list(a), OLD).findViewById(R.id.iv_cell_news_comment_star_image);
        // The like count is read from the checkbox text, so the check holds whatever count the
        // server started with.
        int liked = Integer.parseInt(star.getText().toString());
        star.performClick();
        // The +1 animation is a GoodView popup, the latest popup window the application shows.
        PopupWindow plusOne = shadowOf(app).getLatestPopupWindow();
        assertTrue(plusOne instanceof GoodView && plusOne.isShowing());
        waitFor(() -> star.getText().toString().equals(String.valueOf(liked + 1)));
        assertEquals(String.valueOf(liked + 1), text(row(list(a), OLD), R.id.iv_cell_news_comment_star_image));
        assertEquals("1回复", text(row(list(a), OLD), R.id.tv_reply));

        // A row rebound to another comment before its like's reply comes: the reply counts the liked comment only.
        RecyclerArrayAdapter<FansCommentBean.DataEntityX.DataEntity> comments = (RecyclerArrayAdapter) list(a).getAdapter();
        // Item 0 is this test's new comment and item 1 is the older one, matching rows 1 and 2
        // under the header.
        FansCommentBean.DataEntityX.DataEntity written = comments.getItem(0), old = comments.getItem(1);
        assertEquals(OLD, old.getContent());
        // Row 1's holder is clicked and then rebound to the older comment before the reply
        // arrives; the like must land on the new comment, whose count becomes 1, while the older
        // one keeps liked + 1.
        BaseViewHolder reused = (BaseViewHolder) list(a).getChildViewHolder(list(a).getChildAt(1));
        reused.itemView.findViewById(R.id.iv_cell_news_comment_star_image).performClick();
        reused.setData(old);
        waitFor(() -> "1".equals(written.getLiked()));
        assertEquals(String.valueOf(liked + 1), old.getLiked());
        close(article);
        // An empty list means no plain-http request carried one of the secret fields.
        assertEquals("[]", plain.toString());
    }

    @Test
    public void favouritesAreAddedListedOpenedAndCancelled() throws Exception {
        login("favourites-user");
        List<String> plain = plainSecrets();
        // Five articles are favourited one by one, each waiting for the BottomFragment log line
        // containing 130 before its screen closes.
        String[] ids = {"101", "102", "103", "104", "105"};
        for (String id : ids) {
            ActivityController<NewsDetailActivity> article = open(item(id));
            CheckBox favourite = article.get().findViewById(R.id.detail_bottom_bar_collection);
            assertFalse(favourite.isChecked());
            favourite.performClick();
            waitFor(() -> log("BottomFragment").contains("    130"));
            close(article);
        }

        // Newest first, four a page: the second page comes as the list end shows.
        ActivityController<HistoryCollectActivity> history = Robolectric.buildActivity(HistoryCollectActivity.class).setup();
        HistoryCollectActivity h = history.get();
        // All five favourites end up listed, newest first.
        waitFor(() -> count(h) == 5);
        assertEquals("国际马拉松赛六月开跑 报名人数创新高", title(h, 0));
        assertEquals("滨江新区首条地铁线路全线贯通", title(h, 4));

        // A refresh drops the reply to a load-more asked before it.
        RecyclerViewCollectAdapter pages = new RecyclerViewCollectAdapter(h);
        EasyRecyclerView view = new EasyRecyclerView(h); // no layout: pages load only when asked
        view.setAdapter(pages);
        // A second adapter and presenter on a list that is never laid out let the test call
        // onRefresh and onMoreShow itself. After a first page of four, a load-more is asked and a
        // refresh follows at once. The log must then hold two NextPageObject replies (split gives
        // three parts), yet the count stays four with the newest item on top, so the load-more
        // reply was dropped.
        CollectListsPresenter presenter = new CollectListsPresenter(view, pages, "favourites-user", "13812345678", "2");
        presenter.onRefresh();
        waitFor(() -> pages.getCount() == 4);
        ShadowLog.clear();
        presenter.onMoreShow();
        presenter.onRefresh();
        waitFor(() -> log("CollectListsPresenter").split("NextPageObject").length == 3);
        assertEquals(4, pages.getCount());
        assertEquals("国际马拉松赛六月开跑 报名人数创新高", ((FeaturesBean.ColumnsEntity.NewslistEntity) pages.getItem(0)).getTitle());

        // Tapping the first row's bottom_wrapper removes that favourite, leaving four with the
        // next one on top.
        list(h).getChildAt(0).findViewById(R.id.bottom_wrapper).performClick();
        waitFor(() -> count(h) == 4);
        assertEquals("本周末气温回升 市区最高温将达30℃", title(h, 0));

        // Opened from the list, the article shows it is a favourite; unticking cancels it, and the
        // list reloads when it comes back.
        list(h).getChildAt(0).findViewById(R.id.Surface_wrapper).performClick();
        // Surface_wrapper opens the article; the history screen is paused and stopped as when it
        // is covered.
        history.pause().stop();
        ShadowLog.clear();
        ActivityController<NewsDetailActivity> article = Robolectric.buildActivity(NewsDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        CheckBox favourite = article.get().findViewById(R.id.detail_bottom_bar_collection);
        // The checkbox turns checked only once the favourite state has been read back.
        waitFor(favourite::isChecked);
        favourite.performClick();
        // The log line with 140 is what the test waits for after the untick, as it waits for 130
        // after each add.
        waitFor(() -> log("BottomFragment").contains("    140"));
        close(article);
        // Restarting and resuming reloads the history: five, less the one removed and the one
        // cancelled, leaves three.
        history.restart().resume();
        waitFor(() -> count(h) == 3);
        assertEquals("老旧小区改造让居民住得更舒心", title(h, 0));
        close(history);

        // An article without pictures is listed too.
        login("favourites-text-user");
        // A different user starts with no favourites, so the article without pictures is the only
        // row.
        article = open(item("108"));
        article.get().findViewById(R.id.detail_bottom_bar_collection).performClick();
        waitFor(() -> log("BottomFragment").contains("    130"));
        close(article);
        history = Robolectric.buildActivity(HistoryCollectActivity.class).setup();
        HistoryCollectActivity text = history.get();
        waitFor(() -> count(text) == 1);
        assertEquals("市政府召开常务会议研究部署近期重点工作", title(text, 0));
        close(history);
        assertEquals("[]", plain.toString());
    }

    /** Requests over plain http that carry the login token or key, or the comment session. */
    static List<String> plainSecrets() {
        // A CopyOnWriteArrayList, since the interceptor adds from OkHttp's threads while the test
        // reads it.
        List<String> seen = new CopyOnWriteArrayList<>();
        intercept(chain -> {
            Request r = chain.request();
            // Only form bodies sent over plain http are inspected; any field named token,
            // loginkey, openid or ssid is recorded with the request path.
            if (!r.isHttps() && r.body() instanceof FormBody) {
                FormBody form = (FormBody) r.body();
                for (int i = 0; i < form.size(); i++) {
                    if (form.name(i).matches("token|loginkey|openid|ssid")) {
                        seen.add(r.url().encodedPath() + " " + form.name(i));
                    }
                }
            }
            return chain.proceed(r);
        });
        return seen;
    }

    @Test
    public void shareAndTrackingEvents() throws Exception {
        login("share-user");
        ActivityController<NewsDetailActivity> article = open(item("102"));
        NewsDetailActivity a = article.get();
        assertTrue(event("browse").contains("articleid=102"));

        // The menu's share panel offers the platforms; a finished share is counted with its channel.
        shadowOf(a).clickMenuItem(R.id.share);
        // The share item opens an AlertDialog titled with the article title, whose message ends
        // with the web URL and whose first item is the first platform.
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("全市中小学暑期托管服务开始报名", shadowOf(panel).getTitle().toString());
        assertTrue(((TextView) shadowOf(panel).getView()).getText().toString().endsWith("http://cms.example/web/102.html"));
        assertEquals("Wechat", shadowOf(panel).getItems()[0].toString());
        // Choosing the first platform logs a forward with channel 1.
        shadowOf(panel).clickOnItem(0);
        assertTrue(event("forward").contains("channel=1") && event("forward").contains("articleid=102"));
        // The header's moments button shares straight to that platform.
        list(a).getChildAt(0).findViewById(R.id.ll_article_content_share_pyq).performClick();
        // The header's moments button in row 0 forwards with channel 2.
        assertTrue(event("forward").contains("channel=2"));

        CheckBox favourite = a.findViewById(R.id.detail_bottom_bar_collection);
        // Ticking logs a favorite event with count=1, and unticking logs count=-1.
        favourite.performClick();
        assertTrue(event("favorite").contains("count=1") && event("favorite").contains("articleid=102"));
        favourite.performClick();
        assertTrue(event("favorite").contains("count=-1"));

        Dialog editor = editor(a);
        send(editor, "转发了");
        // The comment event is logged when sending, before the server's reply closes the editor.
        assertTrue(event("comment").contains("articleid=102"));
        waitFor(() -> !editor.isShowing());
        close(article);
    }

    static String item(String id) {
        return "{articleId:'" + id + "',contentType:'A01',title:'t" + id + "',articleLink:'http://cms.example/article/" + id + ".json'}";
    }

    /** Opens the list item the way a tap in the news list does, and waits for its comments and favourite state. */
    static ActivityController<NewsDetailActivity> open(String item) throws Exception {
        HomeFragment.SiteID = "2"; // kept by the home screen from the column list
        ShadowLog.clear();
        // openArticleDetail starts the activity from the application; the started intent is then
        // taken and built into a controller.
        HomeNewsListFragment.openArticleDetail(RuntimeEnvironment.getApplication(),
                JSON.parseObject(item, FeaturesBean.ColumnsEntity.NewslistEntity.class));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<NewsDetailActivity> article = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        NewsDetailActivity a = article.get();
        // The comments count as loaded once fans_comment_num has a tag, and the bottom bar once
        // BottomFragment's private init flag is true.
        Field read = BottomFragment.class.getDeclaredField("init");
        read.setAccessible(true);
        waitFor(() -> {
            TextView count = a.findViewById(R.id.fans_comment_num);
            return count != null && count.getTag() != null
                    && read.getBoolean(a.getSupportFragmentManager().findFragmentById(R.id.fragment_bottom_host));
        });
        // The header is filled 20 ms and the page loaded 100 ms after the article arrives.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return article;
    }

    static void close(ActivityController<?> screen) {
        // Pause, stop and destroy in lifecycle order, so the screen tears down as it would on a
        // device.
        screen.pause().stop().destroy();
    }

    /**
     * commit writes synchronously, so the next request already sees the token and the key
     * 13812345678.
     */
    static void login(String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("statue", "OK")
                .putString("token", token).putString("loginkey", "13812345678").commit();
    }

    /** ButterKnife takes one click per main looper turn, so each click here comes after one. */
    static Dialog editor(Activity screen) {
        shadowOf(getMainLooper()).idle();
        screen.findViewById(R.id.detail_bottom_bar_edit).performClick();
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    static void send(Dialog editor, String text) {
        ((EditText) editor.findViewById(R.id.input_sms)).setText(text);
        // The idle comes after setText and before the send click, since ButterKnife takes that
        // click only after a looper turn.
        shadowOf(getMainLooper()).idle();
        editor.findViewById(R.id.send_sms).performClick();
    }

    /** The server refuses an empty comment: the retry toast shows and the editor stays open. */
    static void sendRefused(Dialog editor, String text) throws Exception {
        ShadowToast.reset();
        send(editor, text);
        waitFor(() -> "您的评论提交失败,请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(editor.isShowing());
    }

    /** The list of a screen, laid out tall enough for every row. */
    static RecyclerView list(Activity screen) {
        View host = screen.findViewById(R.id.fragment_detail_extra_host);
        // The article and floor screens host their list in fragment_detail_extra_host; the history
        // screen uses recyclerView.
        RecyclerView list = ((EasyRecyclerView) (host != null ? host : screen.findViewById(R.id.recyclerView))).getRecyclerView();
        // Measuring and laying out at 320 by 4000 pixels makes every row a child view, so
        // getChildAt can index them.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 4000);
        return list;
    }

    /**
     * Scans only the laid-out children and throws AssertionError when no row has that text.
     */
    static View row(RecyclerView list, String content) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_cell_news_detail_comment_content);
            if (text != null && text.getText().toString().equals(content)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + content);
    }

    static int count(Activity screen) {
        // Raw cast: only the count is needed, not the item type.
        return ((RecyclerArrayAdapter) list(screen).getAdapter()).getCount();
    }

    static String title(Activity screen, int row) {
        return text(list(screen).getChildAt(row), R.id.tv_cell_news_list_title);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Joins every message for the tag, one per line, so contains checks see the whole log since
     * the last clear.
     */
    static String log(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    /** The last tracking event of that name, as the MTA stand-in logs it. */
    static String event(String name) {
        // Keeps overwriting so the latest matching event wins, or "" when there is none; the
        // trailing space stops a name from matching a longer name that starts with it.
        String last = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatService")) {
            if (item.msg.startsWith("event " + name + " ")) {
                last = item.msg;
            }
        }
        return last;
    }
}
