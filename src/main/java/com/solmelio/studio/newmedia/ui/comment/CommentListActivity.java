package com.solmelio.studio.newmedia.ui.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.adapter.CommentRecyclerViewAdapter;
import com.solmelio.studio.newmedia.event.NewsRefreshEventBus;
import com.solmelio.studio.newmedia.ui.activity.base.EventToolBarActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The replies ("floor") of one comment: the comment itself in the first row, its replies below.
 * The BottomFragment in the layout sends a reply to this comment (it reads topic_id and reply_id
 * from the "comment" preferences); the list behind this screen (opened with the row position of
 * the comment) is patched through the same NewsRefreshEventBus.
 */
public class CommentListActivity extends EventToolBarActivity {

    private FansCommentBean.DataEntityX.DataEntity comment;
    /**
     * Layout position of the comment in the list that opened this screen.
     */
    private int position;
    private CommentRecyclerViewAdapter adapter;

    public interface OnComeBackListener {
        void onComeBack();
    }

    /**
     * Reply to a like: data is the new like count.
     */
    public static class GoodbackMessage extends FansCommentBean<Integer> {
    }

    public static void start(Activity activity, FansCommentBean.DataEntityX.DataEntity comment,
                             String topicId, int position) {
        Intent intent = new Intent(activity, CommentListActivity.class);
        intent.putExtra("comment", JSON.toJSONString(comment));
        intent.putExtra("topic_id", topicId);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        comment = JSON.parseObject(getIntent().getStringExtra("comment"), FansCommentBean.DataEntityX.DataEntity.class);
        String topicId = getIntent().getStringExtra("topic_id");
        position = getIntent().getIntExtra("position", 0);
        setContentView(R.layout.activity_comment_list);
        initToolbar(getString(R.string.comment_list_title));

        EasyRecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentRecyclerViewAdapter(this, CommentRecyclerViewAdapter.CommentTYPE.DETAIL);
        adapter.setTopic_id(topicId);
        recyclerView.setAdapter(adapter);
        showComment();
    }

    private void showComment() {
        adapter.clear();
        adapter.add(comment);
        adapter.addAll(comment.getReply_list());
    }

    /**
     * Runs before the article's list (priority 0) so that list sees the row position of this
     * comment there. A reply sent here (type 2) carries the comment with its updated replies. A
     * like here (type 3) is of the comment itself in row 0, or of a reply, which has no row in the
     * list behind, so it is not passed on.
     */
    @Subscribe(priority = 1)
    public void onNewsRefresh(NewsRefreshEventBus event) {
        switch (event.type) {
            case 2:
                comment.setReply_list(event.commentbackMessage.getReply_list());
                showComment();
                event.postion = position;
                break;
            case 3:
                if (event.postion == 0) {
                    event.postion = position;
                } else {
                    EventBus.getDefault().removeStickyEvent(event);
                    EventBus.getDefault().cancelEventDelivery(event);
                }
                break;
        }
    }
}
