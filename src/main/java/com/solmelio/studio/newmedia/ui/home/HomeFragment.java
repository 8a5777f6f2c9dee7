/*
 * Builds the home screen, which shows one tab of news per selected column in a ViewPager. loadData
 * fetches the column list, and stringCallback parses it. It saves SiteID statically and in
 * preferences, then splits the columns with setColumnData against the record saved locally with
 * versionCode 2. refreshColumn is the single sink for both the network reply and a sticky
 * RefreshColumnEventBus event: it refills the shared lists, creates one HomeNewsListFragment per
 * selected column and reloads the pager adapter. initView must run before any refreshColumn call,
 * because refreshColumn uses the adapter that setupViewPager creates.
 */
package com.solmelio.studio.newmedia.ui.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.adapter.TabFragmentPagerAdapter;
import com.solmelio.studio.newmedia.app.App;
import com.solmelio.studio.newmedia.app.VersionBean;
import com.solmelio.studio.newmedia.cache.ColumnTB;
import com.solmelio.studio.newmedia.event.RefreshColumnEventBus;
import com.solmelio.studio.newmedia.model.DataBean;
import com.solmelio.studio.newmedia.ui.column.ColumnNewActivity;
import com.solmelio.studio.newmedia.ui.fragment.BaseEventBusFragment;
import com.solmelio.studio.newmedia.ui.fragment.BaseFragment;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * 首页
 */

public class HomeFragment extends BaseEventBusFragment {

    @BindView(R.id.tl_news_tabLayout)
    TabLayout mNewsTabLayout;
    @BindView(R.id.vp_news_viewPager)
    ViewPager mNewsViewPager;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ib_news_class_add)
    ImageButton classAdd;
    @BindView(R.id.ll_news_title_bar)
    LinearLayout ll_news_title_bar;

    /**
     * Columns shown as tabs and columns offered but not shown. refreshColumn refills both in
     * place, and mSelectedList is also handed to the pager adapter together with the fragment
     * list.
     */
    private List<VersionBean.TabsEntity.ColumnListEntity> mSelectedList = new ArrayList<>();
    private List<VersionBean.TabsEntity.ColumnListEntity> mOptionalList = new ArrayList<>();

    private static final String TABID = "55";

    /**
     * Holds one HomeNewsListFragment per entry of mSelectedList, in the same order; refreshColumn
     * rebuilds both together.
     */
    private List<BaseFragment> mNewsListFragmentList = new ArrayList<>();
    private TabFragmentPagerAdapter mFragmentPageAdapter;

    /**
     * Static, so the last value set from a response or read from preferences is shared by every
     * instance.
     */
    public static String SiteID;


    public HomeFragment() {
        // Required empty public constructor
    }


    public static HomeFragment newInstance() {

        return new HomeFragment();
    }

    @Override
    protected View prepareUI(LayoutInflater inflater, @Nullable ViewGroup container) {
        View mRootView = inflater.inflate(R.layout.fragment_homepage, container, false);
        initNavStyle(mRootView);
        return mRootView;
    }


    @Override
    protected void initView() {
        // Hidden until refreshColumn knows how many columns exist and decides whether to show it.
        classAdd.setVisibility(View.GONE);
        // The adapter must exist before the first refreshColumn, which ends by calling
        // mFragmentPageAdapter.reloadData.
        setupViewPager();
        initTabLayoutStyle(mNewsTabLayout);
    }


    @OnClick({R.id.ib_news_class_add})
    public void onViewClicked(View view) {
        // Opens the column editor with the current selected and optional lists and the fixed
        // TABID.
        ColumnNewActivity.start(getActivity(), mSelectedList, mOptionalList,TABID);
    }

    @Override
    protected void loadData() {
        // The reply goes to stringCallback, which builds the tabs; onError is empty, so after a
        // failed request the pager keeps whatever it showed before.
        NetworkUtils.shared.get("http://news-api.example/columns/json/", stringCallback);
    }

    private StringCallback stringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(String response, int id) {

            LogUtils.d(TAG, "loadNetGuide " + response);

            // Parsed through the concrete ColumnResponse subclass so fastjson keeps the nested
            // generic type; a malformed body throws here, and a reply without data builds no tabs.
            DataBean<ColumnBean<VersionBean.TabsEntity.ColumnListEntity>> columnBean = JSON.parseObject(response, ColumnResponse.class);
            if (columnBean == null || columnBean.getData() == null) {
                return;
            }
            LogUtils.d(TAG, "SiteID " + columnBean.getData().getSiteID());


            SiteID = columnBean.getData().getSiteID();

            // Splits the server columns against the saved selection; the keys read on the next
            // line must match the ones written in setColumnData.
            Map<String, List<VersionBean.TabsEntity.ColumnListEntity>> map = setColumnData(
                    columnBean.getData().getNewsList());

            refreshColumn(map.get("selectedList"), map.get("optionalList"));

            // The application's preferences, so the SiteID is kept even if the response arrives
            // after the fragment is detached.
            SharedPreferences userSettings = App.app.getSharedPreferences("login", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = userSettings.edit();

            editor.putString("SiteID", SiteID);
            editor.apply();

        }
    };

    /**
     * 设置ViewPager
     */
    private void setupViewPager() {
        mFragmentPageAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), mNewsListFragmentList, mSelectedList);
        mNewsViewPager.setAdapter(mFragmentPageAdapter);
        mNewsTabLayout.setupWithViewPager(mNewsViewPager);

    }

    /**
     * 加载版本管理,本地栏目管理状态
     */
    private void loadNewsColumnList() {


        // Only the first record with versionCode 2 is used; with none, both the columns and SiteID
        // come from a fresh network reply.
        List<ColumnTB> tbs = DataSupport.where("versionCode = 2").find(ColumnTB.class);
        //本地无版本管理信息 从网络加载数据
        if (tbs.isEmpty()) {

            NetworkUtils.shared.get("http://news-api.example/columns/json/", stringCallback);

        } else {


            List<VersionBean.TabsEntity.ColumnListEntity> selectedColumnList = JSON.parseArray(tbs.get(0).getSelectedList(), VersionBean.TabsEntity.ColumnListEntity.class);
            List<VersionBean.TabsEntity.ColumnListEntity> optionalColumnList = JSON.parseArray(tbs.get(0).getOptionalList(), VersionBean.TabsEntity.ColumnListEntity.class);
            refreshColumn(selectedColumnList, optionalColumnList);

            // With a saved record, SiteID is the value an earlier reply stored, or an empty string
            // if none was stored.
            SiteID = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE).getString("SiteID", "");


        }
    }


    /**
     * Returns "selectedList" and "optionalList". Without a saved record, every server column is
     * selected and the optional list is empty. Otherwise the selected list keeps the saved columns
     * that still exist on the server, in saved order. For example, saved [A, C] against server [A,
     * B, C, D] gives selected [A, C] and optional [B, D]. Saved columns the server no longer sends
     * are dropped.
     */
    private Map<String, List<VersionBean.TabsEntity.ColumnListEntity>> setColumnData(List<VersionBean.TabsEntity.ColumnListEntity> serverColumnList) {


        Map<String, List<VersionBean.TabsEntity.ColumnListEntity>> map = new HashMap<>();

        List<VersionBean.TabsEntity.ColumnListEntity> selectedColumnList = new ArrayList<>();
        List<VersionBean.TabsEntity.ColumnListEntity> keptColumnList = new ArrayList<>();

        List<ColumnTB> tbs = DataSupport.where("versionCode = 2").find(ColumnTB.class);

        if (tbs.isEmpty()) {
            map.put("selectedList", serverColumnList);
            map.put("optionalList", keptColumnList);

        } else {


            List<VersionBean.TabsEntity.ColumnListEntity> savedSelectedList = JSON.parseArray(tbs.get(0).getSelectedList(), VersionBean.TabsEntity.ColumnListEntity.class);

            for (int i = 0; i < savedSelectedList.size(); i++) {
                for (int k = 0; k < serverColumnList.size(); k++) {
                    // Columns are matched by getColumnId, and the inner break takes only the first
                    // server entry with that id.
                    if (savedSelectedList.get(i).getColumnId().equals(serverColumnList.get(k).getColumnId())) {
                        keptColumnList.add(serverColumnList.get(k));
                        break;
                    }
                }

            }

            // Removes the kept entries from the server list itself, so the parsed response's list
            // ends up holding only the optional columns.
            serverColumnList.removeAll(keptColumnList);
            selectedColumnList.addAll(keptColumnList);

            map.put("selectedList", selectedColumnList);
            map.put("optionalList", serverColumnList);
        }


        return map;
    }

    /**
     * Sticky, so an event posted while this fragment was not registered is still delivered on the
     * main thread once it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getRefreshColumnEvent(RefreshColumnEventBus event) {
        LogUtils.d("getRefreshColumnEvent", "event :" + JSON.toJSONString(event));
        refreshColumn(event.selectedList, event.optionalList);

        // Removing the sticky event stops it from being replayed and rebuilding the tabs again on
        // the next registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void refreshColumn(List<VersionBean.TabsEntity.ColumnListEntity> selectedList,
                               List<VersionBean.TabsEntity.ColumnListEntity> optionalList) {
        mSelectedList.clear();
        mOptionalList.clear();
        mNewsListFragmentList.clear();


        mSelectedList.addAll(selectedList);
        mOptionalList.addAll(optionalList);

        // The add button shows only with at least six columns in total, and the title bar only
        // with at least two. For example, 3 selected plus 2 optional gives 5, so the button is
        // hidden and the bar is visible.
        classAdd.setVisibility(selectedList.size() + optionalList.size() < 6 ? View.GONE : View.VISIBLE);
        ll_news_title_bar.setVisibility(selectedList.size() + optionalList.size() >= 2 ? View.VISIBLE : View.GONE);

        LogUtils.d(TAG, "mNewsTabLayout : " + (selectedList.size() + optionalList.size() < 2));

        for (VersionBean.TabsEntity.ColumnListEntity newsColumn : mSelectedList) {
            mNewsListFragmentList.add(HomeNewsListFragment.newInstance(newsColumn));
        }

        mFragmentPageAdapter.reloadData(mNewsListFragmentList,mSelectedList);
        // Keeps up to four pages on each side of the current one alive, so nearby tabs keep their
        // loaded lists while swiping.
        mNewsViewPager.setOffscreenPageLimit(4);
        // Every rebuild returns to the first tab, since the old position may not exist in the new
        // list.
        mNewsViewPager.setCurrentItem(0);
    }

    /**
     * Shape of the data object in the columns reply: the site id and the column list, with T as
     * the column type.
     */
    public static class ColumnBean<T> {


        private String SiteID;

        private List<T> newsList;

        public String getSiteID() {
            return SiteID;
        }

        public void setSiteID(String siteID) {
            SiteID = siteID;
        }

        public List<T> getNewsList() {
            return newsList;
        }

        public void setNewsList(List<T> newsList) {
            this.newsList = newsList;
        }
    }

    private static class ColumnResponse extends DataBean<ColumnBean<VersionBean.TabsEntity.ColumnListEntity>> {


    }
}
