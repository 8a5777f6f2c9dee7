/*
 * Binds a list of feature-page items to one of several card layouts in a RecyclerView. The adapter
 * is built with one layout type that applies to every row, except that a row whose item reports
 * the header type always gets the column header layout. getViewType picks the type,
 * OnCreateViewHolder turns it into a holder, and each holder's setData fills its views from one
 * news entry or, for headers, one column entry. Images are loaded by Picasso or Fresco, and
 * publish times become a relative duration text through TimeUtil.
 */
package com.solmelio.studio.newmedia.adapter.recycler;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.ui.features.FeaturesBean;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.SizeUtils;
import com.solmelio.studio.newmedia.utils.TimeUtil;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RecyclerViewStudioAdapter extends RecyclerArrayAdapter {
    public static final String TAG = "RecyclerViewStudioAdapter";
    /**
     * Layout type for every non-header row, expected to be one of the ITEM_TYPE constants; any
     * other value, including the default 0, falls through to the studio card in
     * OnCreateViewHolder.
     */
    public int type = 0;

    public RecyclerViewStudioAdapter(Context context, int type) {
        super(context);
        this.type = type;

    }

    @Override
    public int getViewType(int position) {
        int viewType = type;
        // Every item in the adapter must implement MultiItemEntity, or this cast throws
        // ClassCastException. Example: with type 3 (VERTICAL), a column entry whose getItemType()
        // returns 4 yields 4 and gets a StockHeaderViewHolder, while any other item yields 3 and
        // gets a VerticalViewHolder.
        MultiItemEntity item = (MultiItemEntity) getItem(position);
        int itemType = item.getItemType();
        // header items (column entries) always use the header layout, everything else uses the
        // adapter's type; a news item of display type 4 carries item type 4 too
        if (itemType == ITEM_TYPE.HEAD && item instanceof FeaturesBean.ColumnsEntity) {
            viewType = ITEM_TYPE.HEAD;
        }
        return viewType;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        // VIDEO reuses the holder of RecyclerViewVideoAdapter, so this adapter can show playable
        // video cards, and unknown values fall back to the studio card.
        switch (viewType) {
            case ITEM_TYPE.STUDIO:
                viewHolder = new StudioViewHolder(parent);
                break;
            case ITEM_TYPE.LINEAR:
                viewHolder = new LinearViewHolder(parent);
                break;
            case ITEM_TYPE.VERTICAL:
                viewHolder = new VerticalViewHolder(parent);
                break;
            case ITEM_TYPE.HEAD:
                viewHolder = new StockHeaderViewHolder(parent);
                break;
            case ITEM_TYPE.VIDEO:
                viewHolder = new RecyclerViewVideoAdapter.VideoViewHolder(parent);
                break;
            default:
                viewHolder = new StudioViewHolder(parent);
                break;
        }

        return viewHolder;
    }


    /**
     * Card with one picture and a title for a news entry.
     */
    class StudioViewHolder extends BaseViewHolder<FeaturesBean.ColumnsEntity.NewslistEntity> {
        @BindView(R.id.tv_cell_news_list_title)
        TextView tvCellNewsListTitle;
        @BindView(R.id.iv_cell_news_list_pic1)
        ImageView ivCellNewsListPic1;

        public StudioViewHolder(ViewGroup parent) {
            super(parent, R.layout.cell_news_list_studio);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(FeaturesBean.ColumnsEntity.NewslistEntity bean) {
            super.setData(bean);
            LogUtils.i(TAG, "onBindViewHolder ");
            // The first URL is loaded only when the list exists, is non-empty and its first entry
            // is neither null nor empty; the placeholder shows while loading, also replaces a
            // failed download and stands for a missing image, so a recycled row drops its picture.
            if (bean.getImageUrls() != null && !bean.getImageUrls().isEmpty()
                    && bean.getImageUrls().get(0) != null && !bean.getImageUrls().get(0).equals("")) {
                Picasso.with(ivCellNewsListPic1.getContext())
                        .load(bean.getImageUrls().get(0))
                        .placeholder(R.drawable.placeholder_logo_long)
                        .error(R.drawable.placeholder_logo_long)
                        .into(ivCellNewsListPic1);
            } else {
                Picasso.with(ivCellNewsListPic1.getContext())
                        .load(R.drawable.placeholder_logo_long).into(ivCellNewsListPic1);
            }

            tvCellNewsListTitle.setText(bean.getTitle());
        }
    }

    /**
     * Card with a Fresco image, title, article tag label, source and relative publish time.
     */
    class LinearViewHolder extends BaseViewHolder<FeaturesBean.ColumnsEntity.NewslistEntity> {

        protected FeaturesBean.ColumnsEntity.NewslistEntity bean;
        @BindView(R.id.iv_cell_news_list_pic1)
        SimpleDraweeView imageView1;
        @BindView(R.id.tv_cell_news_list_title)
        TextView titleTextView;
        @BindView(R.id.tv_cell_news_list_time)
        TextView tagTextView;
        @BindView(R.id.tv_cell_news_list_befrom)
        TextView befromTextView;
        @BindView(R.id.tv_cell_news_list_onclick)
        TextView timeTextView;

        private LinearViewHolder(ViewGroup parent) {
            super(parent, R.layout.cell_news_list_onepic);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(FeaturesBean.ColumnsEntity.NewslistEntity bean) {
            super.setData(bean);
            LogUtils.i(TAG, "onBindViewHolder ");
            // SimpleDraweeView fetches the image itself from the parsed URI, so no Picasso call is
            // needed here; an entry without images gets no URI.
            imageView1.setImageURI(bean.getImageUrls() == null || bean.getImageUrls().isEmpty() ? null
                    : Uri.parse(bean.getImageUrls().get(0)));

            titleTextView.setText(bean.getTitle());

            // Only the first tag code is shown; codes 1 to 4 each pick a fixed label, and the view
            // is hidden when the entry has no tags or another code.
            if (bean.getArticleTag() != null && !bean.getArticleTag().isEmpty()) {
                tagTextView.setVisibility(View.VISIBLE);
                switch (bean.getArticleTag().get(0)) {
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
            befromTextView.setText(bean.getSource());
            // A missing publish time leaves the time text untouched; a string that does not match
            // the pattern prints the stack trace and also leaves it untouched, so a malformed time
            // does not stop the bind.
            if (bean.getPublishTime() != null) {
                try {
                    timeTextView.setText(TimeUtil.getDurationToNow(dateToStamp(bean.getPublishTime())));

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

        }

        //将字符串转为时间戳
        private long dateToStamp(String s) throws ParseException {
            // Parses with the year-month-day hour:minute:second pattern in the device's default
            // time zone and returns epoch milliseconds; a new formatter per call avoids sharing
            // SimpleDateFormat, which is not thread-safe.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(s);
            return date.getTime();
        }
    }

    /**
     * Large-picture card: a cover image, plus title, source and relative publish time.
     */
    class VerticalViewHolder extends BaseViewHolder<FeaturesBean.ColumnsEntity.NewslistEntity> {
        @BindView(R.id.videoplayer)
        ImageView coverImageView;
        @BindView(R.id.source)
        TextView source;
        @BindView(R.id.tv_cell_news_list_title)
        TextView title;
        @BindView(R.id.tv_cell_news_list_onclick)
        TextView timeTextView;

        private VerticalViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_verticalview);
            ButterKnife.bind(this, itemView);
        }

        protected FeaturesBean.ColumnsEntity.NewslistEntity bean;

        @Override
        public void setData(FeaturesBean.ColumnsEntity.NewslistEntity bean) {
            LogUtils.i(TAG, "getTitle " + bean.getTitle());
            this.bean = bean;
            super.setData(bean);
            LogUtils.i(TAG, "ArticleTag " + JSON.toJSONString(bean.getArticleTag()));
            // When there is no usable first URL, the placeholder drawable is loaded explicitly, so
            // a recycled row does not keep the previous entry's picture.
            if (bean.getImageUrls() != null && !bean.getImageUrls().isEmpty() && bean.getImageUrls().get(0) != null
                    && (!bean.getImageUrls().get(0).equals(""))) {
                Picasso.with(coverImageView.getContext())
                        .load(bean.getImageUrls()
                                .get(0))
                        .placeholder(R.drawable.placeholder_logo_big)
                        .error(R.drawable.placeholder_logo_big)
                        .into(coverImageView);
            } else {
                Picasso.with(coverImageView.getContext())
                        .load(R.drawable.placeholder_logo_big).into(coverImageView);
            }

            title.setText(bean.getTitle());
            source.setText(bean.getSource());
            // A missing publish time shows no time; on a malformed time string the stack trace is
            // printed and the time text is cleared, so a recycled row shows no previous time.
            try {
                String durationToNow = bean.getPublishTime() == null ? ""
                        : TimeUtil.getDurationToNow(dateToStamp(bean.getPublishTime()));
                timeTextView.setText(durationToNow);
            } catch (ParseException e) {
                e.printStackTrace();
                timeTextView.setText("");
            }
        }

        //将字符串转为时间戳
        private long dateToStamp(String s) throws ParseException {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(s);
            return date.getTime();
        }

        /**
         * Full width and a height of 32/50 of the screen width in pixels; multiplying before the
         * integer division keeps precision, e.g. a 1080 px screen gives 1080 * 32 / 50 = 691
         * (691.2 truncated).
         */
        private void setLayoutParams(View v) {
            v.setLayoutParams(new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    SizeUtils.getScreenWidthPx(getContext()) * 32 / 50));
        }

        /**
         * Replaces the view's params with wrap-content size and a 5 px margin on every side.
         */
        private void setLayoutParamsMargin(View v, int horizontalMargin) {
            RelativeLayout.LayoutParams paramsLL = new RelativeLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            getAdapterPosition();
            paramsLL.setMargins(5, 5, 5, 5);
            v.setLayoutParams(paramsLL);
        }
    }

    /**
     * Header row: binds a column entry rather than a news entry and shows its column name.
     */
    class StockHeaderViewHolder extends BaseViewHolder<FeaturesBean.ColumnsEntity> {
        @BindView(R.id.tv_stock_name)
        TextView stockName;

        private StockHeaderViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_stock_header);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(FeaturesBean.ColumnsEntity bean) {
            LogUtils.i(TAG, "getTitle " + bean.getColumnName());
            super.setData(bean);
            stockName.setText(bean.getColumnName());
        }
    }

    /**
     * View type codes shared by getViewType and OnCreateViewHolder; HEAD is chosen per item, the
     * others come from the adapter's constructor argument.
     */
    public class ITEM_TYPE {
        public static final int STUDIO = 1;
        public static final int LINEAR = 2;
        public static final int VERTICAL = 3;
        public static final int VIDEO = 5;
        public static final int HEAD = 4;
    }
}
