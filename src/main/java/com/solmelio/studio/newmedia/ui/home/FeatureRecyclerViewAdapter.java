/*
 * Binds a list of news entries to RecyclerView cells and chooses a cell layout for each entry.
 * getViewType maps an entry's display type to a NEWS_ITEM_TYPE value, OnCreateViewHolder turns
 * that value into a holder subclass, and the holder's setData fills its views. Every holder
 * extends ViewHolder, whose constructor binds the annotated views through ButterKnife and whose
 * setData fills the title, tag, source and relative publish time; the subclasses call it first and
 * then load their pictures or video. The two methods must agree on the type values, since a value
 * that OnCreateViewHolder does not match yields a three-picture cell.
 */
package com.solmelio.studio.newmedia.ui.home;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.ui.features.NEWS_ITEM_TYPE;
import com.solmelio.studio.newmedia.ui.features.FeaturesBean.ColumnsEntity.NewslistEntity;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.TimeUtil;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * Items are NewslistEntity objects held by RecyclerArrayAdapter, and getItem(position) returns the
 * one a cell shows.
 */
public class FeatureRecyclerViewAdapter extends RecyclerArrayAdapter<NewslistEntity> {
    private static final String TAG = "FeatureRecyclerViewAdapter";

    public FeatureRecyclerViewAdapter(Context context) {
        super(context);
    }


    @Override
    public int getViewType(int position) {
        // 按新闻的显示类型选择对应的视图类型, 未知类型使用无图视图
        NewslistEntity item = getItem(position);
        // Display types 0, 5 and any value above 8 fall through to 0, the no-picture cell; 8 is the
        // ad video cell.
        int type = NEWS_ITEM_TYPE.NO_PIC;
        switch (item.getDisplayType()) {
            case 1:
                type = NEWS_ITEM_TYPE.ONE_PIC_LEFT;
                break;
            case 2:
                type = NEWS_ITEM_TYPE.ONE_PIC_RIGHT;
                break;
            case 3:
                type = NEWS_ITEM_TYPE.BIG_ONE_PIC_TOP;
                break;
            case 4:
                type = NEWS_ITEM_TYPE.BIG_ONE_PIC_BOTTOM;
                break;
            case 6:
                type = NEWS_ITEM_TYPE.MORE_PIC;
                break;
            case 7:
                type = NEWS_ITEM_TYPE.VIDEO_PIC;
                break;
            case 8:
                type = NEWS_ITEM_TYPE.TYPE_AD;
                break;
        }
        return type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int type) {
        // Picks the holder for each type through a chain of comparisons; any value not matched,
        // which includes VIDEO_PIC, falls to the last branch and gets a MorePicViewHolder.
        // ONE_PIC_LEFT maps to OnePicLefttViewHolder and ONE_PIC_RIGHT maps to OnePicViewHolder.
        return type == NEWS_ITEM_TYPE.NO_PIC ? new NoPicViewHolder(parent) : type == NEWS_ITEM_TYPE.ONE_PIC_LEFT ? new OnePicLefttViewHolder(parent) : type == NEWS_ITEM_TYPE.ONE_PIC_RIGHT ? new OnePicViewHolder(parent) : type == NEWS_ITEM_TYPE.BIG_ONE_PIC_TOP ? new BigOnePicViewHolder(parent) :type == NEWS_ITEM_TYPE.BIG_ONE_PIC_BOTTOM ? new BigOnePicBottomViewHolder(parent):type == NEWS_ITEM_TYPE.MORE_PIC ? new MorePicViewHolder(parent):type == NEWS_ITEM_TYPE.TYPE_AD? new AdViewHolder(parent): new MorePicViewHolder(parent);
    }

    /**
     * Adds nothing to the base holder, so a cell of this kind shows only the title, tag, source
     * and time.
     */
    class NoPicViewHolder extends ViewHolder {

        NoPicViewHolder(ViewGroup parent) {
            super(parent, R.layout.cell_news_list_nopic);
        }
    }

    /**
     * 大图+图数量
     */
    public static class BigOnePicViewHolder extends ViewHolder {
        /**
         * The three fields below must exist under these IDs in both cell_news_list_bigonepic and
         * cell_news_list_bigonepic_bottom, because both layouts are bound to this class.
         */
        @BindView(R.id.iv_cell_news_list_pic1)
        SimpleDraweeView imageView1;
        @BindView(R.id.ll_cell_news_list_morepic_icon)
        View morepicIconView;
        @BindView(R.id.tv_cell_news_list_morepic_text)
        TextView morepicTextView;

        public BigOnePicViewHolder(ViewGroup parent) {
            super(parent, R.layout.cell_news_list_bigonepic);
        }

        /**
         * Lets a subclass keep these fields and this setData with a different layout, as
         * BigOnePicBottomViewHolder does.
         */
        BigOnePicViewHolder(ViewGroup parent, @NotNull int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void setData(NewslistEntity dataEntity) {
            super.setData(dataEntity);
            LogUtils.i(TAG, "onBindViewHolder ");
            // A null or empty list shows no picture.
            imageView1.setImageURI(dataEntity.getImageUrls() == null || dataEntity.getImageUrls().isEmpty() ? null : Uri.parse(dataEntity.getImageUrls().get(0)));
            // The count badge appears only past three pictures: 5 URLs show the icon with the text
            // "5图", while 3 URLs or a null list hide it. INVISIBLE keeps the badge's space in the
            // layout.
            if (dataEntity.getImageUrls() == null || dataEntity.getImageUrls().size() <= 3) {
                morepicIconView.setVisibility(View.INVISIBLE);
            } else {
                morepicIconView.setVisibility(View.VISIBLE);
                morepicTextView.setText(dataEntity.getImageUrls().size() + "图");
            }
        }
    }

    /**
     * 大图+图数量
     */
    class BigOnePicBottomViewHolder extends BigOnePicViewHolder {
        BigOnePicBottomViewHolder(ViewGroup parent) {
            super(parent, R.layout.cell_news_list_bigonepic_bottom);
        }
    }

    /**
     * 三张图+图数量
     */
    class MorePicViewHolder extends ViewHolder {
        @BindView(R.id.iv_cell_news_list_pic1)
        SimpleDraweeView imageView1;
        @BindView(R.id.iv_cell_news_list_pic2)
        SimpleDraweeView imageView2;
        @BindView(R.id.iv_cell_news_list_pic3)
        SimpleDraweeView imageView3;
        @BindView(R.id.ll_cell_news_list_morepic_icon)
        View morepicIconView;
        @BindView(R.id.tv_cell_news_list_morepic_text)
        TextView morepicTextView;

        MorePicViewHolder(ViewGroup parent) {
            super(parent, R.layout.cell_news_list_morepic);
        }

        @Override
        public void setData(NewslistEntity dataEntity) {
            super.setData(dataEntity);
            LogUtils.i(TAG, "onBindViewHolder ");
            // Reads the first three URLs without any check, so the entry needs a non-null list of
            // at least three.
            imageView1.setImageURI(Uri.parse(dataEntity.getImageUrls().get(0)));
            imageView2.setImageURI(Uri.parse(dataEntity.getImageUrls().get(1)));
            imageView3.setImageURI(Uri.parse(dataEntity.getImageUrls().get(2)));
            // Same badge rule as in BigOnePicViewHolder: 4 URLs show "4图", while 3 URLs hide the
            // icon.
            if (dataEntity.getImageUrls().size() <= 3) {
                morepicIconView.setVisibility(View.INVISIBLE);
            } else {
                morepicIconView.setVisibility(View.VISIBLE);
                morepicTextView.setText(dataEntity.getImageUrls().size() + "图");
            }
        }
    }

    /**
     * 右边图片左字
     */
    class OnePicViewHolder extends ViewHolder {
        @BindView(R.id.iv_cell_news_list_pic1)
        SimpleDraweeView imageView1;

        public OnePicViewHolder(ViewGroup parent) {
            super(parent, R.layout.cell_news_list_onepic);
        }


        /**
         * Used by OnePicLefttViewHolder to keep this binding and setData with its own layout.
         */
        public OnePicViewHolder(ViewGroup parent, @NotNull int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void setData(NewslistEntity dataEntity) {
            super.setData(dataEntity);
            LogUtils.i(TAG, "onBindViewHolder ");
            // Needs at least one image URL; the list is not checked here.
            imageView1.setImageURI(Uri.parse(dataEntity.getImageUrls().get(0)));
        }
    }

    /**
     * 左边图片右字
     */
    class OnePicLefttViewHolder extends OnePicViewHolder {
        OnePicLefttViewHolder(ViewGroup parent) {
            // That layout must also hold iv_cell_news_list_pic1, since the inherited setData
            // writes to imageView1.
            super(parent, R.layout.cell_news_list_onepic_right);
        }
    }

    /**
     * 基类提供展示title，tag,来源和时间
     */
    public static class ViewHolder extends BaseViewHolder<NewslistEntity> {
        /**
         * Every subclass layout must contain these four IDs, because the base constructor binds
         * them for all cells.
         */
        @BindView(R.id.tv_cell_news_list_title)
        TextView titleTextView;
        @BindView(R.id.tv_cell_news_list_time)
        TextView tagTextView;
        @BindView(R.id.tv_cell_news_list_befrom)
        TextView befromTextView;
        @BindView(R.id.tv_cell_news_list_onclick)
        TextView timeTextView;

        public ViewHolder(ViewGroup parent, @NotNull int layoutId) {
            super(parent, layoutId);
            // Binding runs in the constructor, so every @BindView field, including a subclass's,
            // is set before setData is first called.
            ButterKnife.bind(this,itemView);
        }



        @Override
        public void setData(NewslistEntity dataEntity) {
            // Serialises the whole entity to JSON on every bind, only for the log.
            LogUtils.e(TAG, "onBindViewHolder: " + JSON.toJSONString(dataEntity));
            titleTextView.setText(dataEntity.getTitle());
            // The check avoids get(0) on an empty tag list. VISIBLE is set here because a recycled
            // cell may have hidden the view.
            if (dataEntity.getArticleTag() != null && !dataEntity.getArticleTag().isEmpty()) {
                tagTextView.setVisibility(View.VISIBLE);
                // Only the first tag is shown; a tag outside 1 to 4 hides the view.
                switch (dataEntity.getArticleTag().get(0)) {
                    case 1:
                        tagTextView.setText("精品");
                        break;
                    case 2:
                        tagTextView.setText("独家");
                        break;
                    case 3:
                        tagTextView.setText("置顶");
                        break;
                    case 4:
                        tagTextView.setText("专题");
                        break;
                    default:
                        tagTextView.setVisibility(View.GONE);
                        break;
                }
            } else {
                tagTextView.setVisibility(View.GONE);
            }
            befromTextView.setText(dataEntity.getSource());
            // Cleared first, so a null or unparsable time leaves no recycled cell's previous text.
            timeTextView.setText("");
            if (dataEntity.getPublishTime() == null) return;
            try {
                long timeStamp = dateToStamp(dataEntity.getPublishTime());
                String duration = TimeUtil.getDurationToNow(timeStamp);
                timeTextView.setText(duration);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        /**
         * Parses text in the form yyyy-MM-dd HH:mm:ss, read in the default time zone, into
         * milliseconds since the epoch. A new formatter is made on each call, so none is shared
         * between calls.
         */
        public long dateToStamp(String s) throws ParseException {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(s);
            return date.getTime();
        }
    }

    /**
     * Ad cell with a list-sized video player; its title text, video URL and thumbnail all come
     * from the entry.
     */
    class AdViewHolder extends ViewHolder {
        @BindView(R.id.videoplayer)
        JCVideoPlayerStandard jcVideoPlayer;

        AdViewHolder(ViewGroup parent) {
            super(parent, R.layout.cell_news_list_ad);
        }

        @Override
        public void setData(NewslistEntity dataEntity) {
            super.setData(dataEntity);
            LogUtils.i(TAG, "onBindViewHolder ");
            jcVideoPlayer.titleTextView.setText(dataEntity.getTitle());
            // Uses only the URL of the first link, so the entry needs a video link with at least
            // one entry.
            jcVideoPlayer.setUp(dataEntity.getVideoLink().getLink().get(0).getUrl(), JCVideoPlayer.SCREEN_LAYOUT_LIST, dataEntity.getTitle());
            // The thumbnail goes through Picasso into the player's own thumbnail view rather than
            // through a SimpleDraweeView as in the picture cells, and it needs at least one image
            // URL.
            Picasso.with(jcVideoPlayer.getContext()).load(dataEntity.getImageUrls().get(0))
                .into(jcVideoPlayer.thumbImageView);
        }
    }
}
