/*
 * Shows a swipeable set of four full-screen guide images and sends the user on to the main screen,
 * either by tapping the last image or by tapping the jump control. onCreate binds the views, then
 * initView creates the image list and its adapter, and initData fills that list and attaches the
 * adapter to the pager. initData relies on both earlier steps, since it uses the bound pager and
 * the list made in initView.
 */
package com.solmelio.studio.newmedia.ui.guide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.adapter.ViewPagerAdapter;
import com.solmelio.studio.newmedia.ui.activity.SkinMainActivity;

import java.util.ArrayList;

/**
 * 引导页
 */

public class GuideActivity extends AppCompatActivity {


    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Holds one ImageView per entry of picDrawableUrl, in the same order, so the last element is
     * the last guide page.
     */
    private ArrayList<ImageView> views;  //使用相对应ArrayList
    private ViewPagerAdapter vpAdapter;

    //引导图资源
    private int[] picDrawableUrl = {
            R.mipmap.first_img_1,
            R.mipmap.first_img_2,
            R.mipmap.first_img_3,
            R.mipmap.first_img_4
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // The adapter is built on this list while it is still empty; initData adds the pages
        // before calling setAdapter, so they are in place when the pager gets its adapter.
        views = new ArrayList<>(); //将要分页显示的View装入数组中
        //创建ViewPager设配器
        vpAdapter = new ViewPagerAdapter(views);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // One layout-params object is shared by every page; each ImageView fills the pager, and
        // FIT_XY stretches the picture to that size without keeping its aspect ratio.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        //循环创建View并加入到views中
        for (int i : picDrawableUrl) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(mParams);

            // The loop variable is the drawable resource id itself, not an index, so Glide loads
            // each mipmap directly.
            Glide.with(getBaseContext())
                    .load(i)
                    .into(iv);

            views.add(iv);
        }

        //设置数据
        viewPager.setAdapter(vpAdapter);

        //最后一个添加一个点击
        views.get(views.size() - 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkinMainActivity.start(GuideActivity.this);
            }
        });
    }

    @OnClick(R.id.jump)
    public void onViewClicked() {
        // Leads to the same place as tapping the last page, so the user can leave from any page.
        SkinMainActivity.start(GuideActivity.this);
    }
}
