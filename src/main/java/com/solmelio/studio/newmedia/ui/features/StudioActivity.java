/*
 * Shows one feature column as a scrolling list with a header row. start serializes the chosen news
 * item to JSON in the launching intent, and onCreate parses it back into bean and builds the
 * recycler view and adapter. Based on the item's content type, it adds either an image header or a
 * video-style header and asks a list presenter to load the first page from the item's article
 * link. The presenter is also the pull-to-refresh and load-more listener, so later pages flow
 * through it into the same adapter, and tapping a row opens that row's article.
 */
package com.solmelio.studio.newmedia.ui.features;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.ui.activity.base.ToolBarActivity;
import com.solmelio.studio.newmedia.ui.home.FeatureRecyclerViewAdapter;
import com.solmelio.studio.newmedia.ui.home.HomeNewsListFragment;
import com.solmelio.studio.newmedia.ui.presenter.BaseListsPresenter;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.SizeUtils;
import com.squareup.picasso.Picasso;

public class StudioActivity extends ToolBarActivity {

    private static final String TAG = "StudioActivity";
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * Created in setupRecyclerView; both refresh methods use it, so they must run after that
     * setup.
     */
    private RecyclerArrayAdapter mAdapter;
    /**
     * Null until getIntentData parses it; the toolbar title and header setup read it afterwards.
     */
    private FeaturesBean.ColumnsEntity.NewslistEntity bean;

    public static void start(Activity activity, FeaturesBean.ColumnsEntity.NewslistEntity item) {
        Intent intent = new Intent(activity, StudioActivity.class);
        // The item travels as a JSON string and is parsed back with fastjson, so only fields that
        // survive that round trip reach the activity.
        intent.putExtra("bean", JSON.toJSONString(item));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_enter, R.anim.push_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature);
        ButterKnife.bind(this);

        // Order matters: bean must be parsed before its title and content type are read, and the
        // adapter must exist before a refresh method adds a header to it.
        getIntentData();
        initToolbar(bean.getTitle());
        setupRecyclerView();
        // Only G01 and I01 load anything; any other type leaves the list with no header and no
        // presenter, and a null type throws from the string switch.
        switch (bean.getContentType()) {
            case "G01":
                onRefresh();
                break;
            case "I01":
                onVideoRefresh();
                break;
        }
    }

    private void getIntentData() {
        bean = JSON.parseObject(getIntent().getStringExtra("bean"), FeaturesBean.ColumnsEntity.NewslistEntity.class);
    }

    public void onRefresh() {
        // The presenter gets the view, adapter and article link, and is registered below as both
        // the load-more and the refresh listener.
        BaseListsPresenter basePresenter = new BaseListsPresenter(recyclerView, mAdapter, bean.getArticleLink());
        mAdapter.setMore(R.layout.view_more, basePresenter);
        recyclerView.setRefreshListener(basePresenter);
        HeadViewHolder headViewHolder = new HeadViewHolder(bean);
        mAdapter.addHeader(headViewHolder);
        // Starts the first load immediately instead of waiting for a pull gesture.
        basePresenter.onRefresh();
    }

    /**
     * Same wiring as onRefresh, except the header is a VideoViewHolder, which adds a title, the
     * introduction text and 16:9 image sizing.
     */
    public void onVideoRefresh() {
        BaseListsPresenter basePresenter = new BaseListsPresenter(recyclerView, mAdapter, bean.getArticleLink());
        mAdapter.setMore(R.layout.view_more, basePresenter);
        recyclerView.setRefreshListener(basePresenter);
        VideoViewHolder headViewHolder = new VideoViewHolder(bean);
        mAdapter.addHeader(headViewHolder);
        basePresenter.onRefresh();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Light grey divider 0.2 dp thick, converted to pixels for this screen; the last item gets
        // no divider.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#E5E5E5"), SizeUtils.dip2px(this, 0.2f));
        itemDecoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(itemDecoration);
        mAdapter = new FeatureRecyclerViewAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // Footer shown once no more data is available; the load-more footer is set later by the
        // refresh methods.
        mAdapter.setNoMore(R.layout.view_nomore);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.d(TAG, "onItemClick" + position);
                // The item is cast to NewslistEntity, so the adapter must hold only that type.
                HomeNewsListFragment.openArticleDetail(StudioActivity.this,
                        (FeaturesBean.ColumnsEntity.NewslistEntity) mAdapter.getItem(position));
            }
        });
    }

    /**
     * Header row showing the item's first image. Views are bound in onBindView rather than the
     * constructor because the header view exists only after onCreateView inflates it.
     */
    class HeadViewHolder implements RecyclerArrayAdapter.ItemView {
        @BindView(R.id.imageView)
        ImageView iv;
        private FeaturesBean.ColumnsEntity.NewslistEntity newslistEntity;

        public HeadViewHolder(FeaturesBean.ColumnsEntity.NewslistEntity newslistEntity) {
            this.newslistEntity = newslistEntity;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data, parent, false);
        }

        @Override
        public void onBindView(View headerView) {
            LogUtils.d(TAG, "onBindView");
            // Binding on every onBindView call points iv at the view currently being bound.
            butterknife.ButterKnife.bind(this, headerView);
            setData(newslistEntity);
        }

        private void setData(FeaturesBean.ColumnsEntity.NewslistEntity item) {
            // Loads only when the list exists, is non-empty and its first URL is non-null and
            // non-empty; otherwise iv keeps what the layout set. The placeholder shows while
            // loading and on failure.
            if (item.getImageUrls() != null && !item.getImageUrls().isEmpty() && item.getImageUrls().get(0) != null && !item.getImageUrls().get(0).equals(""))
                Picasso.with(iv.getContext())
                        .load(item.getImageUrls().get(0))
                        .placeholder(R.drawable.placeholder_logo_big)
                        .error(R.drawable.placeholder_logo_big).into(iv);

        }

    }

    class VideoViewHolder extends SpecialActivity.LinearViewHolder {

        @BindView(R.id.title)
        TextView title;

        public VideoViewHolder(FeaturesBean.ColumnsEntity.NewslistEntity bean) {
            super(bean);
        }

        @Override
        protected void setData(FeaturesBean.ColumnsEntity.NewslistEntity item) {
            super.setData(item);
            // A null introduction hides the text view; setText still runs with the null value.
            tv.setVisibility(item.getColumnIntroduction() != null ? View.VISIBLE : View.GONE);
            tv.setText(item.getColumnIntroduction());
            title.setText(item.getTitle());
            setLayoutParams(iv);
        }

        // 16:9 header sized to the screen width
        private void setLayoutParams(View imageView) {
            // Example: a 1080 px wide screen gives a height of 9 * 1080 / 16 = 607 px, because
            // integer division drops the .5. RelativeLayout params assume the image sits in a
            // RelativeLayout.
            imageView.setLayoutParams(new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, 9 * SizeUtils.getScreenWidthPx(getApplicationContext()) / 16));
        }

    }
}
