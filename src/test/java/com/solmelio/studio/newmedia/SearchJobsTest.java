/*
 * Exercises the search screen against saved search words and the server's results, and binds
 * FollowAdapter and RadioAdapter rows in a bare activity. Saved words live in the LitePal table
 * behind KeyboardCache: save writes one directly and saved reads up to 100 back in the order the
 * table returns them, so a test can compare the whole history as a string. list idles the main
 * looper before returning the inner RecyclerView, so each lookup after a tap sees the updated
 * rows, and text reads a TextView inside a bound row by position and id. The tall-screen qualifier
 * lets findViewHolderForAdapterPosition reach rows far down the list.
 */
package com.solmelio.studio.newmedia;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.solmelio.studio.newmedia.adapter.FollowAdapter;
import com.solmelio.studio.newmedia.adapter.RadioAdapter;
import com.solmelio.studio.newmedia.cache.KeyboardCache;
import com.solmelio.studio.newmedia.model.UserListBean;
import com.solmelio.studio.newmedia.ui.detail.WebViewContentActivity;
import com.solmelio.studio.newmedia.ui.home.TabColumnBean;
import com.solmelio.studio.newmedia.ui.search.SearchTemporaryActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search history, search through the news SDK, the result page, and the follow and radio rows. */
@Config(qualifiers = "h2000dp")
public class SearchJobsTest extends JobTest {

    /**
     * An empty query saves nothing; 非遗 saves one word and lists its hits, and the first hit opens
     * its web page, logs its item to MAgent and reports a share as a forward event.
     */
    @Test
    public void searchShowsResultsAndOpensThePage() throws Exception {
        SearchTemporaryActivity search = Robolectric.buildActivity(SearchTemporaryActivity.class).setup().get();
        assertEquals("搜索", ((TextView) search.findViewById(R.id.toolbar_title)).getText().toString());
        EditText field = (EditText) search.findViewById(R.id.et_search);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // empty: nothing is searched
        assertTrue(saved().isEmpty());

        field.setText("非遗");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = list(search);
        // Newest first: the photo set (4 pictures) gets the three-picture row with its count.
        assertEquals("图集｜非遗市集上的手艺人", text(list, 0, R.id.tv_cell_news_list_title));
        assertEquals("4图", text(list, 0, R.id.tv_cell_news_list_morepic_text));
        assertEquals("非遗市集亮相城市广场", text(list, 1, R.id.tv_cell_news_list_title));
        // The plain row has no second picture view at all, so the lookup returns null.
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_cell_news_list_pic2) == null);
        // Item count minus the footer must be 4, so the adapter holds five items.
        assertEquals(4, list.getAdapter().getItemCount() - 1); // the no-more footer follows the hits
        // The word is saved only when a search actually runs; the empty search before left no
        // entry.
        assertEquals("[非遗]", saved().toString());

        // Clearing the log limits the MAgent and StatService checks to what the tap and the share
        // write.
        ShadowLog.clear();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        WebViewContentActivity page = next(WebViewContentActivity.class);
        assertEquals("图集｜非遗市集上的手艺人", ((TextView) page.findViewById(R.id.tv_content_title)).getText().toString());
        assertTrue(page.getUrl().endsWith("/web/303.html"));
        assertTrue(log("MAgent").contains("item=303 title=图集｜非遗市集上的手艺人"));

        page.findViewById(R.id.tv_sharesdk).performClick();
        ShadowAlertDialog share = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("图集｜非遗市集上的手艺人", share.getTitle().toString());
        share.clickOnItem(0); // the share is reported with the page's tracking properties
        assertTrue(log("StatService").matches("(?s).*event forward \\{.*articleid=303.*"));
    }

    /** History: five of the saved words, all loaded on "全部搜索记录", delete one, clear all; a row searches. */
    @Test
    public void historyLimitsDeleteClearAndSearch() throws Exception {
        // Seven words are saved with 词1 first; the screen lists five of them under a header, 词1 to
        // 词5 at positions 1 to 5.
        for (int i = 1; i <= 7; i++) {
            save("词" + i);
        }
        SearchTemporaryActivity search = Robolectric.buildActivity(SearchTemporaryActivity.class).setup().get();
        RecyclerView list = list(search);
        assertEquals(7, list.getAdapter().getItemCount()); // header, five words, footer
        assertEquals("词5", text(list, 5, R.id.tv_cell_news_list_title));
        assertEquals("全部搜索记录", text(list, 6, R.id.tv_cell_news_list_title));

        // Position 2 holds 词2, so its delete button removes that word from the table.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_search_list_uar_del).performClick();
        // The list is looked up again after each change so the rows reflect the new data.
        list = list(search);
        assertEquals("[词1, 词3, 词4, 词5, 词6, 词7]", saved().toString());
        assertEquals("全部搜索记录", text(list, 5, R.id.tv_cell_news_list_title));
        // Tapping the 全部搜索记录 footer loads every saved word: header, six words and footer make
        // eight items, with 词7 at position 6.
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        list = list(search);
        assertEquals(8, list.getAdapter().getItemCount()); // the deleted word stays gone
        assertEquals("词7", text(list, 6, R.id.tv_cell_news_list_title));

        // Position 2 now holds 词3, and once every word is shown the footer reads 清空搜索记录 instead.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_search_list_uar_del).performClick();
        list = list(search);
        assertEquals("[词1, 词4, 词5, 词6, 词7]", saved().toString());
        assertEquals("清空搜索记录", text(list, 6, R.id.tv_cell_news_list_title));
        // Tapping the clear footer deletes every saved word.
        list.findViewHolderForAdapterPosition(6).itemView.performClick();
        assertTrue(saved().isEmpty());
        assertEquals(View.GONE, ((View) list.getParent()).getVisibility()); // the blank view replaces the list

        // A fresh screen over two words lists header, 地铁, 非遗 and the clear footer at position 3.
        save("地铁");
        save("非遗");
        search = Robolectric.buildActivity(SearchTemporaryActivity.class).setup().get();
        list = list(search);
        assertEquals("清空搜索记录", text(list, 3, R.id.tv_cell_news_list_title));
        // Tapping the 非遗 row runs that search, and the saved list keeps its two words without a
        // duplicate.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        list = list(search);
        assertEquals("图集｜非遗市集上的手艺人", text(list, 0, R.id.tv_cell_news_list_title));
        assertEquals("[地铁, 非遗]", saved().toString());
    }

    /** FollowAdapter and RadioAdapter bind their rows and report taps. */
    @Test
    public void followAndRadioRowsReportTaps() throws Exception {
        // A bare activity whose content is only the RecyclerView hosts each adapter in turn, so
        // rows lay out without any app screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        List<UserListBean.Data> users = new ArrayList<>();
        for (String name : new String[]{"城事观察", "乡村振兴"}) {
            UserListBean.Data user = new UserListBean.Data();
            user.setName(name);
            user.setSummary(name + "工作室");
            user.setPic("http://cms.example/images/orange.png");
            users.add(user);
        }
        final List<String> taps = new ArrayList<>();
        // Item taps and follow-button taps go to separate listeners, each given the row position.
        FollowAdapter follow = new FollowAdapter(activity, users);
        follow.setOnItemClickListener((view, position) -> taps.add("item " + position));
        follow.setOnButtonClicklistener((view, position) -> taps.add("follow " + position));
        list.setAdapter(follow);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("乡村振兴工作室", text(list, 1, R.id.jieshao));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The follow button inside row 0 reports to the button listener only, not as an item tap
        // as well.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.yiguanzhu).performClick();
        assertEquals("[item 1, follow 0]", taps.toString());

        // The adapter hands the tapped column to its constructor callback, whose parameter needs a
        // cast to TabColumnBean.
        RadioAdapter radio = new RadioAdapter(activity, bean -> taps.add(((TabColumnBean) bean).getColumnTitle()));
        for (String title : new String[]{"要闻", "民生", "体育"}) {
            TabColumnBean column = new TabColumnBean();
            column.setColumnTitle(title);
            radio.add(column);
        }
        list.setAdapter(radio);
        // Idling before each tap lets the list lay out and settle the previous tap before the next
        // row is looked up.
        for (int position : new int[]{1, 2}) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("[item 1, follow 0, 民生, 体育]", taps.toString());
        assertEquals("民生", text(list, 1, R.id.radio));
        // Selection is single: after tapping 1 then 2, only row 2 stays checked.
        assertFalse(((RadioButton) list.findViewHolderForAdapterPosition(1).itemView).isChecked());
        assertTrue(((RadioButton) list.findViewHolderForAdapterPosition(2).itemView).isChecked());
        // A tap on a row of a list being cleared selects nothing.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        radio.clear();
        row.performClick();
        assertEquals("[item 1, follow 0, 民生, 体育]", taps.toString());
    }

    /**
     * Writes one word straight into the table, without going through the search screen.
     */
    static void save(String word) {
        KeyboardCache k = new KeyboardCache();
        k.setKeyboard(word);
        k.save();
    }

    static List<String> saved() {
        List<String> words = new ArrayList<>();
        // The limit of 100 is above any count these tests save, so the list is the whole table.
        for (KeyboardCache k : DataSupport.limit(100).find(KeyboardCache.class)) {
            words.add(k.getKeyboard());
        }
        return words;
    }

    /** The result or history list, laid out on the tall screen. */
    static RecyclerView list(SearchTemporaryActivity search) {
        // Idling first lets posted adapter updates bind before rows are looked up.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((EasyRecyclerView) search.findViewById(R.id.recyclerView)).getRecyclerView();
    }

    static String text(RecyclerView list, int position, int id) {
        // Throws if the row is not laid out or has no view with that id.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Joins every message under the tag, one per line, so a test can search them all with contains
     * or with a (?s) regex spanning lines.
     */
    static String log(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }
}
