/*
 * Provides a RecyclerView adapter whose rows are all video cards, along with the video card holder
 * itself, which RecyclerViewStudioAdapter also uses for its VIDEO type. Binding a news entry sets
 * up a JCVideoPlayerStandard with the first video link, title and article id, and loads the
 * thumbnail with Picasso. The holder keeps the entry so that a tap on the bottom bar can open
 * VideoDetailActivity for it.
 */
package com.solmelio.studio.newmedia.adapter.recycler;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.ui.detail.VideoDetailActivity;
import com.solmelio.studio.newmedia.ui.features.FeaturesBean;
import com.solmelio.studio.newmedia.ui.home.FeatureRecyclerViewAdapter;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class RecyclerViewVideoAdapter extends RecyclerArrayAdapter {

    public static final String TAG = "RecyclerViewVideoAdapter";

    public RecyclerViewVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored; every row gets a VideoViewHolder.
        return new VideoViewHolder(parent);
    }


    /**
     * Static, so another adapter can create it without an instance of this one.
     */
    public static class VideoViewHolder extends FeatureRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.videoplayer)
        JCVideoPlayerStandard jcVideoPlayer;
        int position;

        public VideoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_videoview);
            ButterKnife.bind(this, itemView);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Set in setData and read by onClick, so a tap opens the entry most recently bound to this
         * holder.
         */
        private FeaturesBean.ColumnsEntity.NewslistEntity bean;

        @OnClick(R.id.ll_news_list_bottom)
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_news_list_bottom:
                    // The view's context is cast to Activity, so the row must be inflated with an
                    // Activity context or the tap throws ClassCastException.
                    VideoDetailActivity.start((Activity) view.getContext(), bean);
                    break;
            }
        }

        @Override
        public void setData(FeaturesBean.ColumnsEntity.NewslistEntity bean) {
            super.setData(bean);
            this.bean = bean;
            LogUtils.i(TAG, "onBindViewHolder position=" + position);
            LogUtils.i(TAG, "onBindViewHolder " + bean.getVideoLink());
            setPosition(position);
            // With no video link, or one with an empty link list, the player gets an empty URL;
            // otherwise it uses the first link's url.
            jcVideoPlayer.setUp(bean.getVideoLink() == null || bean.getVideoLink().getLink().isEmpty() ? ""
                            : bean.getVideoLink().getLink().get(0).getUrl(), JCVideoPlayer.SCREEN_LAYOUT_LIST,
                    bean.getTitle(), bean.getArticleId());
            jcVideoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The thumbnail is loaded only when a video link exists and its thumb string is
            // non-empty; FIT_XY, set just above, stretches it to fill the player's thumb view.
            if (bean.getVideoLink() != null && !bean
                    .getVideoLink().getThumb().isEmpty()) {
                Picasso.with(jcVideoPlayer.getContext())
                        .load(bean.getVideoLink()
                                .getThumb())
                        .placeholder(R.drawable.placeholder_logo_big)
                        .error(R.drawable.placeholder_logo_big)
                        .into(jcVideoPlayer.thumbImageView);
            }
        }
    }
}
