package com.solmelio.studio.newmedia.ui.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.adapter.CommentRecyclerViewAdapter;
import com.solmelio.studio.newmedia.event.NewsRefreshEventBus;
import com.solmelio.studio.newmedia.model.detail.ArticleImageListBean;
import com.solmelio.studio.newmedia.ui.activity.base.EventToolBarActivity;
import com.solmelio.studio.newmedia.ui.presenter.DetailExtraPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * All comments of a photo article, ten per page. The presenter finds the article's comment topic
 * and posts it (CommentEventBus) to the BottomFragment in the layout, which writes new comments.
 */
public class CommentTotalActivity extends EventToolBarActivity implements DetailExtraPresenter.OnCommentListener {

    private CommentRecyclerViewAdapter adapter;

    public static void start(Context context, ArticleImageListBean photo) {
        Intent intent = new Intent(context, CommentTotalActivity.class);
        intent.putExtra("photo", JSON.toJSONString(photo));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_total);
        initToolbar(getString(R.string.comment_total_title));
        ArticleImageListBean photo = JSON.parseObject(getIntent().getStringExtra("photo"), ArticleImageListBean.class);

        EasyRecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentRecyclerViewAdapter(this, CommentRecyclerViewAdapter.CommentTYPE.NORMARL);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(R.layout.view_news_empty);
        DetailExtraPresenter presenter = new DetailExtraPresenter(this, adapter);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setMore(R.layout.view_more, presenter);
        recyclerView.setRefreshListener(presenter);
        presenter.getCommentTopic(photo.getTitle(), photo.getShareLink());
    }

    @Override
    public void commentMore(FansCommentBean<FansCommentBean.DataEntityX> bean) {
    }

    @Override
    public void commentTopID(String topic_id) {
        adapter.setTopic_id(topic_id);
    }

    /**
     * Type 1: a comment written here goes on top. Types 2 and 3 change the comment at layout
     * position postion (this list has no header, so it is the item index): new replies from
     * CommentListActivity, or a like. The sticky like is consumed here, as no other list shows
     * these comments.
     */
    @Subscribe
    public void onNewsRefresh(NewsRefreshEventBus event) {
        FansCommentBean.DataEntityX.DataEntity message = event.commentbackMessage;
        switch (event.type) {
            case 1:
                adapter.insert(message, 0);
                break;
            case 2:
                adapter.getItem(event.postion).setReply_list(message.getReply_list());
                adapter.notifyDataSetChanged();
                break;
            case 3:
                adapter.getItem(event.postion).setLiked(message.getLiked());
                adapter.getItem(event.postion).setLiked(message.isLiked());
                adapter.notifyDataSetChanged();
                EventBus.getDefault().removeStickyEvent(event);
                break;
        }
    }
}
