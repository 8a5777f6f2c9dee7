/*
 * Builds the news-list header, which shows news entries as an auto-playing image banner. The list
 * is kept from construction. onCreateView inflates the header layout. Each onBindView makes a
 * fresh Holder, which binds the banner view and fills it from entries that have a title and at
 * least one image URL. Tapping a slide opens the matching entry's article, and the Holder's shown
 * list maps slide positions back to entries.
 */
package com.solmelio.studio.newmedia.adapter.itemview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.ui.features.FeaturesBean;
import com.solmelio.studio.newmedia.ui.features.SimpleDraweeViewLoader;
import com.solmelio.studio.newmedia.ui.home.HomeNewsListFragment;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.SizeUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HeadViewHolder implements RecyclerArrayAdapter.ItemView {
    private static final String                                    TAG = "HeadViewHolder";
    /**
     * Held by reference and read again on every bind.
     */
    private              List<FeaturesBean.ColumnsEntity.NewslistEntity> newsList;

    public HeadViewHolder(List<FeaturesBean.ColumnsEntity.NewslistEntity> newsList) {
        this.newsList = newsList;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        LogUtils.i(TAG,"onCreateView ");
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.header_cell_news_list_banner, parent, false);
    }

    @Override
    public void onBindView(View headerView) {
        LogUtils.i(TAG,"onBindView ");
        // A new Holder per bind, so shown starts empty each time instead of growing across binds.
        HeadViewHolder.Holder holder = new HeadViewHolder.Holder(headerView);
        holder.setData(newsList);
    }

    public static class Holder {

        @BindView(R.id.b_news_list_banner) Banner banner;
        /**
         * The entries the banner shows, in slide order; a slide's position indexes this list.
         */
        private List<FeaturesBean.ColumnsEntity.NewslistEntity> shown = new ArrayList<FeaturesBean.ColumnsEntity.NewslistEntity>();

        public Holder(View view) {
            ButterKnife.bind(this, view);

        }

        public void setData(final List<FeaturesBean.ColumnsEntity.NewslistEntity> list) {

            LogUtils.i(TAG,"setData ");

            // The banner is filled first, and that fills shown, which the click listener below
            // reads.
            setupRecyclerViewHeader(list);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override public void OnBannerClick(int position) {
                    LogUtils.i(TAG,"OnBannerClick "+position);
                    // The position counts the slides only: entries without title or images
                    // have none.
                    HomeNewsListFragment.openArticleDetail(banner.getContext(),shown.get(position));
                }
            });

        }

        /**
         * Collects three parallel lists for each kept entry: its title, its first image URL, and
         * the entry itself. It then sizes and configures the banner and starts it. For example,
         * entries A (title, two images), B (no images) and C (title, one image) give two slides,
         * and the second slide maps to C.
         */
        private void setupRecyclerViewHeader(List<FeaturesBean.ColumnsEntity.NewslistEntity> list) {

            List<String> titles = new ArrayList<String>();
            List<String> images = new ArrayList<String>();
            for (FeaturesBean.ColumnsEntity.NewslistEntity entity : list) {
                // Entries missing a title or images are left out so titles and images stay the
                // same length.
                if (entity.getTitle() != null && entity.getImageUrls() != null && !entity.getImageUrls().isEmpty()) {
                    LogUtils.i(TAG,"entity : "+entity);
                    LogUtils.i(TAG,"title : "+entity.getTitle());
                    LogUtils.i(TAG,"ImageUrls : "+JSON.toJSONString(entity.getImageUrls()));

                    titles.add(entity.getTitle());
                    images.add(entity.getImageUrls().get(0));
                    shown.add(entity);

                }
            }

            // banner height is 30% of the screen height
            FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)(SizeUtils.getScreenHeightPx(banner.getContext())*0.3));
            banner.setLayoutParams(para);

            banner.setBannerStyle(5);
            banner.setImageLoader(new SimpleDraweeViewLoader());
            banner.setImages(images);
            banner.setBannerTitles(titles);
            banner.isAutoPlay(true);
            // Autoplay moves to the next slide every 5000 ms.
            banner.setDelayTime(5000);
            banner.setBannerAnimation(Transformer.Default);
            banner.setIndicatorGravity(7);
            banner.start();
        }
    }
}
