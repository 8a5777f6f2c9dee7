/*
 * Course-style screen for one column entry, with a header image and two tabs: a description page
 * and a list of the column's articles. start turns the entry and column into JSON intent extras,
 * and prepareData parses them back. onCreate must run prepareData before the toolbar, image and
 * fragment steps, since all of them read the parsed objects. showView builds the fragment list,
 * and initView hands it to the pager and tab layout. The list fragment reports its item count
 * through TitleCountInterface, which rewrites the second tab's title.
 */
package com.solmelio.studio.newmedia.ui.features;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.adapter.TabFragmentPagerAdapter;
import com.solmelio.studio.newmedia.app.VersionBean;
import com.solmelio.studio.newmedia.model.detail.NewsDetailBean;
import com.solmelio.studio.newmedia.ui.activity.base.ToolBarActivity;
import com.solmelio.studio.newmedia.ui.fragment.BaseFragment;
import com.solmelio.studio.newmedia.ui.home.HomeNewsListFragment;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ClassRoomActivity extends ToolBarActivity {


    public static void start(Activity activity, FeaturesBean.ColumnsEntity.NewslistEntity entity, VersionBean.TabsEntity.ColumnListEntity column) {
        Intent intent = new Intent(activity, ClassRoomActivity.class);
        // The extra keys "entity" and "column" must match the ones prepareData reads.
        intent.putExtra("entity", JSON.toJSONString(entity));
        intent.putExtra("column", JSON.toJSONString(column));
        activity.startActivity(intent);
        // The custom transition is applied right after starting the activity, so it replaces the
        // default animation.
        activity.overridePendingTransition(R.anim.push_enter, R.anim.push_exit);

    }

    @BindView(R.id.imageView)
    ImageView iv;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.pager)
    ViewPager pager;
    private FeaturesBean.ColumnsEntity.NewslistEntity entity;
    private VersionBean.TabsEntity.ColumnListEntity column;
    private static final String TAG = "ClassRoomActivity";


    private String infoTabTitle = "课程介绍";
    /**
     * Replaced with a version that carries a count once the list fragment reports one.
     */
    private String listTabTitle = "内容列表";

    LivePageAdapter myAdapter;
    /**
     * Order matters: index 0 is the description and index 1 is the list, which getPageTitle and
     * the count callback rely on.
     */
    private List<BaseFragment> fraglist = new ArrayList<>();
    private NewsDetailBean detail;

    public NewsDetailBean getDetail() {
        return detail;
    }

    public void setDetail(NewsDetailBean detail) {
        this.detail = detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_text);
        ButterKnife.bind(this);
        // Must come first, since entity and column are null until it runs.
        prepareData();
        initToolbar(entity.getTitle());
        setImage(entity);
        showView(entity, column);
        initView();

    }

    private void setImage(FeaturesBean.ColumnsEntity.NewslistEntity entity) {
        // Loads only when the first URL exists and is not empty; otherwise the image view keeps
        // what the layout gives it.
        if (entity.getImageUrls() != null && !entity.getImageUrls().isEmpty() && entity.getImageUrls().get(0) != null && !entity.getImageUrls().get(0).equals("")) {
            Picasso.with(iv.getContext()).load(entity.getImageUrls().get(0)).placeholder(R.drawable.placeholder_logo_big).error(R.drawable.placeholder_logo_big).into(iv);
        }
    }

    private void showView(FeaturesBean.ColumnsEntity.NewslistEntity entity, VersionBean.TabsEntity.ColumnListEntity column) {
        fraglist.add(DetailFragment.newInstance(entity.getTitle(), entity.getColumnIntroduction()));
        // Changes the column's link to the entry's article link before the list fragment is built,
        // so the list loads that entry's articles.
        column.setColumnLink(entity.getArticleLink());
        HomeNewsListFragment fragment = HomeNewsListFragment.newInstance(column);
        // Lets the list fragment report its count back to this activity's tab bar.
        fragment.setCountInterface(countInterface);
        fraglist.add(fragment);
    }

    private void prepareData() {
        Intent intent = getIntent();
        entity = JSON.parseObject(intent.getStringExtra("entity"), FeaturesBean.ColumnsEntity.NewslistEntity.class);
        column = JSON.parseObject(intent.getStringExtra("column"), VersionBean.TabsEntity.ColumnListEntity.class);
        LogUtils.d(TAG, intent.getStringExtra("entity"));

    }

    private void initView() {
        myAdapter = new LivePageAdapter(getSupportFragmentManager(), fraglist);
        pager.setAdapter(myAdapter);
        tab.setupWithViewPager(pager);
        // Keeps every page (two here) alive when off screen, so the list fragment is not destroyed
        // by swiping to the description.
        pager.setOffscreenPageLimit(fraglist.size());
        myAdapter.reloadData(fraglist);
    }

    private class LivePageAdapter extends TabFragmentPagerAdapter {

        private static final String TAG = "LivePageAdapter";

        protected LivePageAdapter(FragmentManager fm, List list) {
            super(fm, list);
        }


        @Override
        public CharSequence getPageTitle(int position) {

            // Any position other than 0 gets the list title.
            return position == 0 ? infoTabTitle : listTabTitle;
        }


    }

    private TitleCountInterface countInterface = new TitleCountInterface() {
        @Override
        public void setCount(String count) {
            // Rebuilt from the fixed text each time, so a count of "12" gives the list title
            // followed by (12), and later calls do not stack suffixes.
            listTabTitle = "内容列表(" + count + ")";
            // Assumes the tabs already exist, which holds only after initView has set up the tab
            // layout.
            tab.getTabAt(1).setText(listTabTitle);
        }
    };

    public interface TitleCountInterface {
        void setCount(String count);
    }


}
