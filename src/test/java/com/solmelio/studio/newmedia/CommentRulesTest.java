/*
 * Checks three comment rules under Robolectric: how DetailTabPresenter decodes unicode escapes,
 * how the article comment list pages and shows author names and portraits, and how a failed
 * comment page is asked for again. The paging test opens an article, reads its rows, posts an
 * eleventh comment as a logged-in user, then reopens the article to see it. The retry test builds
 * the adapter and presenter directly while every HTTP call fails. Opening, listing, posting and
 * log reading use ArticleJobsTest's static helpers.
 */
package com.solmelio.studio.newmedia;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solmelio.studio.newmedia.adapter.CommentRecyclerViewAdapter;
import com.solmelio.studio.newmedia.ui.detail.NewsDetailActivity;
import com.solmelio.studio.newmedia.ui.presenter.DetailExtraPresenter;
import com.solmelio.studio.newmedia.ui.presenter.DetailTabPresenter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static com.solmelio.studio.newmedia.ArticleJobsTest.close;
import static com.solmelio.studio.newmedia.ArticleJobsTest.count;
import static com.solmelio.studio.newmedia.ArticleJobsTest.editor;
import static com.solmelio.studio.newmedia.ArticleJobsTest.list;
import static com.solmelio.studio.newmedia.ArticleJobsTest.log;
import static com.solmelio.studio.newmedia.ArticleJobsTest.open;
import static com.solmelio.studio.newmedia.ArticleJobsTest.row;
import static com.solmelio.studio.newmedia.ArticleJobsTest.send;
import static com.solmelio.studio.newmedia.ArticleJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules under the comments: unicode escapes, the list's paging end, user names and portraits in its rows. */
public class CommentRulesTest extends JobTest {

    @Test
    public void unicodeEscapesBecomeCharacters() {
        // Each four-digit escape becomes one character, and the plain "ok" after them is copied
        // unchanged.
        assertEquals("评论ok", DetailTabPresenter.unicodeToString("\\u8bc4\\u8bbaok"));
        assertEquals("A中A", DetailTabPresenter.unicodeToString("\\u41\\u4e2d\\u0041"));
        // A backslash that is not followed by u stays in the text as it is.
        assertEquals("no \\x escape", DetailTabPresenter.unicodeToString("no \\x escape"));
    }

    /** comment-rules: article c10 starts with ten comments, one full page. */
    @Test
    public void commentPagesEndOnTheLastPageAndRowsMaskPhoneNames() throws Exception {
        // Set before the article opens so its replies come from the comment-rules resources. It is
        // cleared in finally so later tests don't load them.
        System.setProperty("stub.content", "src/test/resources/comment-rules");
        try {
            String item = "{articleId:'c10',contentType:'A01',title:'十条评论',articleLink:'http://cms.example/article/c10.json'}";
            ActivityController<NewsDetailActivity> article = open(item);
            NewsDetailActivity a = article.get();
            // Header and ten rows, the load-more footer gone without asking for a page after the last.
            waitFor(() -> list(a).getAdapter().getItemCount() == 11);
            // Ten comments fill page 1, so no request for page 2 may appear in the log.
            assertFalse(log("DetailExtraPresenter").contains("pageindex :2"));

            RecyclerView rows = list(a);
            // An eleven-digit name keeps its first three and last four digits. This row's portrait
            // comes from the oauth host.
            View phone = row(rows, "评论1");
            assertEquals("138****1111", text(phone, R.id.tv_cell_news_detail_comment_name));
            assertTrue(portrait(phone).contains("uri=http://oauth.example/images/portrait.png,"));
            View tenDigits = row(rows, "评论2");
            // A ten-digit name is not masked, and its portrait comes from the cms host.
            assertEquals("1380000111", text(tenDigits, R.id.tv_cell_news_detail_comment_name));
            assertTrue(portrait(tenDigits).contains("uri=http://cms.example/images/portrait.png,"));
            // This eleven-digit name also stays unmasked, so length alone does not decide masking.
            assertEquals("12345678901", text(row(rows, "评论4"), R.id.tv_cell_news_detail_comment_name));
            assertEquals("城北老街坊", text(row(rows, "评论3"), R.id.tv_cell_news_detail_comment_name));

            // Logging in before the editor opens lets the send post the comment.
            ArticleJobsTest.login("rules-user");
            Dialog editor = editor(a);
            send(editor, "第十一条");
            // The editor closes once sending finishes, so the article is closed only after the
            // post is done.
            waitFor(() -> !editor.isShowing());
            close(article);

            // Eleven comments: the second page brings the last one.
            article = open(item);
            NewsDetailActivity b = article.get();
            waitFor(() -> count(b) == 11);
            assertEquals("全部评论 (11)", text(b, R.id.fans_comment_num));
            // Child 0 is the header, so child 1 is the newest comment and child 11 is the oldest.
            assertEquals("第十一条", text(list(b).getChildAt(1), R.id.tv_cell_news_detail_comment_content));
            assertEquals("评论10", text(list(b).getChildAt(11), R.id.tv_cell_news_detail_comment_content));
            close(article);
        } finally {
            System.clearProperty("stub.content");
        }
    }

    /** A comment page that fails stops the load-more footer and is asked again, not skipped. */
    @Test
    public void failedCommentPageIsAskedAgain() throws Exception {
        // Every request now throws, so each page request fails.
        intercept(chain -> {
            throw new IOException("offline");
        });
        CommentRecyclerViewAdapter adapter = new CommentRecyclerViewAdapter(Robolectric.setupActivity(Activity.class), 1);
        AtomicInteger changes = new AtomicInteger();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Each onChanged call marks a data change. The first one shows that the failed
                // page has been handled.
                changes.incrementAndGet();
            }
        });
        DetailExtraPresenter presenter = new DetailExtraPresenter(null, adapter);
        // Only log lines from this test count below.
        ShadowLog.clear();
        presenter.onMoreShow();
        waitFor(() -> changes.get() == 1);
        // The second load-more must ask for page 2 again, because the failed page was not counted
        // as loaded.
        presenter.onMoreShow();
        String asked = log("DetailExtraPresenter");
        // Splitting on the marker gives one piece more than it occurs, so "a pageindex :2 b
        // pageindex :2 c" gives 3 pieces and a count of 2.
        assertEquals(asked, 2, asked.split("pageindex :2").length - 1);
        assertFalse(asked, asked.contains("pageindex :3"));
    }

    /**
     * Returns the portrait controller's toString, or "null" for no controller. The tests look for
     * its "uri=..." part to learn which image address was set.
     */
    static String portrait(View row) {
        return String.valueOf(((SimpleDraweeView) row.findViewById(R.id.sdv_cell_news_detail_comment_portrait)).getController());
    }
}
