/*
 * Shows one column's news list inside a home tab. newInstance stores the column as JSON in the
 * arguments. initView parses it back, picks a list adapter by column style, wires a
 * BaseListsPresenter for pull-to-refresh and load-more, and starts the first refresh. Item taps go
 * either to the classroom screen or to the static openArticleDetail, which picks a detail screen
 * by content type. The static columnId and columnTitle carry the tapped list's column into the
 * tracking properties that openArticleDetail builds.
 */
package com.solmelio.studio.newmedia.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.adapter.recycler.RecyclerViewAtlasAdapter;
import com.solmelio.studio.newmedia.adapter.recycler.RecyclerViewStudioAdapter;
import com.solmelio.studio.newmedia.adapter.recycler.RecyclerViewVideoAdapter;
import com.solmelio.studio.newmedia.app.VersionBean;
import com.solmelio.studio.newmedia.ui.detail.NewsDetailActivity;
import com.solmelio.studio.newmedia.ui.detail.VideoDetailActivity;
import com.solmelio.studio.newmedia.ui.features.ClassRoomActivity;
import com.solmelio.studio.newmedia.ui.features.FeaturesBean;
import com.solmelio.studio.newmedia.ui.features.SpecialActivity;
import com.solmelio.studio.newmedia.ui.features.StudioActivity;
import com.solmelio.studio.newmedia.ui.fragment.BaseFragment;
import com.solmelio.studio.newmedia.ui.h5.H5Activity;
import com.solmelio.studio.newmedia.ui.presenter.BaseListsPresenter;
import com.solmelio.studio.newmedia.ui.presenter.PhotoDetailPresenter;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.SizeUtils;

import java.util.Properties;

public class HomeNewsListFragment extends BaseFragment {
    private static final String ARG_COLUMN = "column";

    /**
     * Chosen in initView from the column style; the item click handler reads items back from it.
     */
    private RecyclerArrayAdapter adapter;

    /**
     * Static, so shared by all list fragments: each initView sets them, and a list's item tap sets
     * them to its own column again before openArticleDetail reports them.
     */
    private static String columnId;
    private static String columnTitle;

    private final static String TAG = "HomeNewsListFragment";

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * Reaches the presenter only if set before initView runs, since initView passes it on only
     * when it is non-null at that moment.
     */
    private ClassRoomActivity.TitleCountInterface countInterface;

    /**
     * The column travels as a JSON string in the arguments, so it survives fragment recreation and
     * is parsed again in initView.
     */
    public static HomeNewsListFragment newInstance(VersionBean.TabsEntity.ColumnListEntity column) {
        HomeNewsListFragment fragment = new HomeNewsListFragment();
        Bundle args = new Bundle();

        args.putString(ARG_COLUMN, JSON.toJSONString(column));
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Opens the detail screen that matches item.getContentType, which must not be null because the
     * switch dereferences it. B01 needs an AppCompatActivity, and E01, E02 and G01 need an
     * Activity, because context is cast for them. Unknown types do nothing.
     */
    public static void openArticleDetail(Context context, FeaturesBean.ColumnsEntity
            .NewslistEntity item) {
        LogUtils.d(TAG,"Detail : " + item.getContentType());
        LogUtils.d(TAG,"Detail : " + item.getArticleLink());
        switch (item.getContentType()) {
            /**
             * 图片新闻
             */
            case "B01":

                new PhotoDetailPresenter((AppCompatActivity) context, item);
                break;


            /**
             * 新闻文章
             */
            case "A01":
                NewsDetailActivity.start(context, item);
                break;

            case "A02":
            case "B02":
            case "C02":
            case "D01":

                // Without column data the page opens without tracking properties. Both branches
                // take the first image url, or none when the list is empty.
                if (columnId == null || columnTitle == null) {
                    H5Activity.start(context, item.getArticleLink(), item.getTitle(), item.getImageUrls().isEmpty() ? null : item.getImageUrls().get(0));
                    break;
                }

                // For a web article, the tracking properties pair it with the column last set by a
                // list tap, e.g. articleid, title, column, columnid and url.
                Properties properties = new Properties();
                properties.setProperty("articleid", item.getArticleId());
                properties.setProperty("title", item.getTitle());
                properties.setProperty("column", columnTitle);
                properties.setProperty("columnid", columnId);
                properties.setProperty("url", item.getArticleLink());
                H5Activity.start(context, item.getArticleLink(), item.getTitle(),
                        item.getImageUrls().isEmpty() ? null : item.getImageUrls().get(0), properties);
                break;

            /**
             * 视频新闻
             */
            case "C01":

                VideoDetailActivity.start(context, item);
                break;

            /**
             * 特刊
             */
            case "E01":
            case "E02":

                SpecialActivity.start((Activity) context, item);
                break;

            /**
             * studio
             */
            case "G01":

                StudioActivity.start((Activity) context, item);
                break;

            default:

                break;
        }
    }

    /**
     * 课程顶部显示
     *
     * @param countInterface countInterface
     */
    public void setCountInterface(ClassRoomActivity.TitleCountInterface countInterface) {
        this.countInterface = countInterface;
    }


    /**
     * 准备Fragment的UI
     *
     * @param inflater  inflater
     * @param container container
     * @return View
     */
    @Override
    protected View prepareUI(LayoutInflater inflater,
                             @Nullable ViewGroup container) {

        LogUtils.d("HomeNewsListFragment", "HomeNewsListFragment");
        return inflater.inflate(R.layout.fragment_item_live, container, false);
    }

    /**
     * 初始化View的代码写在这个方法中
     */
    @Override
    public void initView() {
        // Without arguments no adapter or presenter is created, and the list stays blank.
        if (getArguments() != null) {

            String columnJson = getArguments().getString(ARG_COLUMN);
            VersionBean.TabsEntity.ColumnListEntity column = JSON.parseObject(columnJson, VersionBean.TabsEntity.ColumnListEntity.class);
            LogUtils.d("HomeNewsListFragment","columnLink:"+column.getColumnLink());
            columnId = column.getColumnId();
            columnTitle = column.getColumnTitle();
            // 栏目样式:  1	图文，2	视频，3	组图，4	图片直播，5	文字直播
            switch (column.getColumnStyle()) {
                case "1":
                    adapter = new FeatureRecyclerViewAdapter(getActivity());

                    break;
                /**
                 * 视频
                 */
                case "2":
                    adapter = new RecyclerViewVideoAdapter(getActivity());

                    break;
                /**
                 * 组图
                 */
                case "3":
                    adapter = new RecyclerViewAtlasAdapter(getActivity());

                    break;
                /**
                 * 图片直播
                 */
                case "4":
                    // Picture and text live both use the studio adapter in the same mode.
                    adapter = new RecyclerViewStudioAdapter(getActivity(), RecyclerViewStudioAdapter.ITEM_TYPE.STUDIO);

                    break;
                /**
                 * 文字直播
                 */
                case "5":
                    adapter = new RecyclerViewStudioAdapter(getActivity(), RecyclerViewStudioAdapter.ITEM_TYPE.STUDIO);

                    break;

                default:
                    adapter = new FeatureRecyclerViewAdapter(getActivity());
                    break;

            }

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The presenter loads pages from the column's link into the adapter and serves as both
            // the refresh listener and the load-more listener below.
            BaseListsPresenter newsListPresenter = new BaseListsPresenter(recyclerView, adapter, column.getColumnLink());
            if (countInterface != null) {
                newsListPresenter.setCountInterface(countInterface);
            }

            // Picture live lists ("4") draw no divider; the others get a 0.2dp light grey line,
            // skipped after the last item.
            if (!column.getColumnStyle().equals("4")) {
                DividerDecoration divider = new DividerDecoration(Color.parseColor("#E5E5E5")
                        , SizeUtils.dip2px(getContext(), 0.2f));
                divider.setDrawLastItem(false);
                recyclerView.addItemDecoration(divider);
            }

            recyclerView.setAdapter(adapter);
            recyclerView.setEmptyView(R.layout.view_news_empty);
            adapter.setNoMore(R.layout.view_nomore);
            adapter.setMore(R.layout.view_more, newsListPresenter);
            recyclerView.setRefreshListener(newsListPresenter);


            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(int position) {

                    LogUtils.d(TAG, "onItemClick" + position);
                    FeaturesBean.ColumnsEntity.NewslistEntity
                            item = ((RecyclerArrayAdapter<FeaturesBean.ColumnsEntity.NewslistEntity>) adapter).getItem(position);
                    columnId = column.getColumnId();
                    columnTitle = column.getColumnTitle();

                    //课程页面跳转
                    if (item.getContentType().equals("I01")) {

                        String columnJson = getArguments().getString(ARG_COLUMN);
                        VersionBean.TabsEntity.ColumnListEntity column = JSON.parseObject(columnJson, VersionBean.TabsEntity.ColumnListEntity.class);
                        ClassRoomActivity.start(getActivity(), item, column);
                    } else { //其他详情页
                        openArticleDetail(getActivity(),item);
                    }

                }

            });


            // The first page is requested here, since loadData below only logs.
            newsListPresenter.onRefresh();

        }
    }

    @Override
    protected void loadData() {
        LogUtils.d(TAG, "loadData");
    }

}
