package com.solmelio.studio.newmedia.ui.features;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.adapter.recycler.RecyclerViewStudioAdapter;
import com.solmelio.studio.newmedia.ui.activity.base.ToolBarActivity;
import com.solmelio.studio.newmedia.ui.home.HomeNewsListFragment;
import com.solmelio.studio.newmedia.ui.presenter.FeaturesPeoplePresenter;
import com.squareup.picasso.Picasso;

/**
 * Special issue (特刊, contentType E01/E02): a header with the title and first image, then
 * the columns, each a group head followed by its articles.
 */
public class SpecialActivity extends ToolBarActivity {

    private FeaturesBean.ColumnsEntity.NewslistEntity bean;
    private RecyclerArrayAdapter adapter;

    /**
     * The item travels as JSON under the "bean" extra.
     */
    public static void start(Activity activity, FeaturesBean.ColumnsEntity.NewslistEntity item) {
        Intent intent = new Intent(activity, SpecialActivity.class);
        intent.putExtra("bean", JSON.toJSONString(item));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);
        bean = JSON.parseObject(getIntent().getStringExtra("bean"), FeaturesBean.ColumnsEntity.NewslistEntity.class);
        initToolbar(bean.getTitle());

        EasyRecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Articles use the one-picture row; group heads (item type 4) get the head row.
        adapter = new RecyclerViewStudioAdapter(this, RecyclerViewStudioAdapter.ITEM_TYPE.LINEAR);
        adapter.addHeader(new LinearViewHolder(bean));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Object item = adapter.getItem(position);
                if (item instanceof FeaturesBean.ColumnsEntity.NewslistEntity) {
                    HomeNewsListFragment.openArticleDetail(SpecialActivity.this,
                            (FeaturesBean.ColumnsEntity.NewslistEntity) item);
                }
            }
        });
        new FeaturesPeoplePresenter(recyclerView, adapter, bean.getArticleLink()).onRefresh();
    }

    /**
     * List header: the item's first image with its title below. Views are bound in onBindView,
     * once onCreateView has inflated them; subclasses may bind more views of item_special_head.
     */
    public static class LinearViewHolder implements RecyclerArrayAdapter.ItemView {
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.imageView)
        ImageView iv;
        private FeaturesBean.ColumnsEntity.NewslistEntity bean;

        public LinearViewHolder(FeaturesBean.ColumnsEntity.NewslistEntity bean) {
            this.bean = bean;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_head, parent, false);
        }

        @Override
        public void onBindView(View headerView) {
            ButterKnife.bind(this, headerView);
            setData(bean);
        }

        protected void setData(FeaturesBean.ColumnsEntity.NewslistEntity item) {
            tv.setText(item.getTitle());
            if (item.getImageUrls() != null && !item.getImageUrls().isEmpty()
                    && item.getImageUrls().get(0) != null && !item.getImageUrls().get(0).equals("")) {
                Picasso.with(iv.getContext())
                        .load(item.getImageUrls().get(0))
                        .placeholder(R.drawable.placeholder_logo_big)
                        .error(R.drawable.placeholder_logo_big)
                        .into(iv);
            }
        }
    }
}
