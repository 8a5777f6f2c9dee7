/*
 * Shows live-stream news items in a list built on RecyclerArrayAdapter. Each row is a ViewHolder
 * inflated from the live item layout, with its views and drawables bound by ButterKnife. setData
 * fills the row from a NewsLiveEntity: a Picasso cover image, the title and source, a publish time
 * shown relative to now, and a status badge chosen by liveStatus. NewsLiveEntity holds the fields
 * a row reads, along with others this adapter never uses.
 */
package com.solmelio.studio.newmedia.adapter.recycler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.TimeUtil;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The item list lives in RecyclerArrayAdapter; this class supplies only the row holder.
 */
public class RecyclerViewLiveAdapter extends RecyclerArrayAdapter<RecyclerViewLiveAdapter.NewsLiveEntity> {

    public final static String TAG = "RecyclerViewLiveAdapter";

    public RecyclerViewLiveAdapter(Context context) {
        super(context);
    }


    /**
     * viewType is ignored, so every row uses the same holder and layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(parent);
    }


    class ViewHolder extends BaseViewHolder<NewsLiveEntity> {


        int position;


        /**
         * Field names do not follow the ids: tagTextView is bound to the ..._time id and
         * timeTextView to the ..._onclick id. setData writes the relative time into timeTextView.
         */
        @BindView(R.id.videoplayer) ImageView coverImageView;
        @BindView(R.id.tv_source) TextView liveStatusTextView;
        @BindView(R.id.tv_cell_news_list_title) TextView titleTextView;
        @BindView(R.id.tv_cell_news_list_time) TextView tagTextView;
        @BindView(R.id.tv_cell_news_list_befrom) TextView befromTextView;
        @BindView(R.id.tv_cell_news_list_onclick) TextView timeTextView;
        /**
         * One icon for each of the three liveStatus badges. Each holder loads its own copies when
         * it is bound.
         */
        @BindDrawable(R.drawable.liveview_into_end) Drawable drawableEnd;
        @BindDrawable(R.drawable.liveview_into_begin) Drawable drawableBegin;
        @BindDrawable(R.drawable.liveview_into_now) Drawable drawableNow;

        public void setPosition(int position) {
            this.position = position;
        }


        /**
         * super inflates the item layout into parent and sets itemView, which must exist before
         * ButterKnife binds the annotated fields against it.
         */
        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_liveview_into);
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void setData(NewsLiveEntity data) {
            // Every bind serializes the whole item to JSON for a debug log line.
            LogUtils.d(TAG, "onBindViewHolder: " + JSON.toJSONString(data));
            super.setData(data);
            setPosition(position);
            // An image is loaded only when the URL list is non-null and non-empty, and only the
            // first URL is used. The same placeholder shows while loading and on failure, and in
            // place of a missing image, so a recycled row does not keep the previous picture.
            if (data.getImageUrls() != null && !data.getImageUrls().isEmpty()) {
                Picasso.with(coverImageView.getContext())
                        .load(data.getImageUrls().get(0))
                        .placeholder(R.drawable.placeholder_logo_big)
                        .error(R.drawable.placeholder_logo_big)
                        .into(coverImageView);
            } else {
                Picasso.with(coverImageView.getContext())
                        .load(R.drawable.placeholder_logo_big).into(coverImageView);
            }

            // A null title or source leaves the TextView showing empty text.
            titleTextView.setText(data.getTitle());
            befromTextView.setText(data.getSource());

            // The time tag is always hidden. The relative time goes into timeTextView instead.
            tagTextView.setVisibility(View.GONE);
            // The time text is set only when publishTime is not all digits. If parsing fails, the
            // stack trace is printed and the view keeps its previous text.
            if ( data.getPublishTime() != null && !data.getPublishTime().isEmpty() && !isDigit(data.getPublishTime())){
                try {
                    // dateToStamp turns the text into epoch milliseconds, and TimeUtil formats
                    // that relative to the current time.
                    String time = TimeUtil.getDurationToNow(dateToStamp(data.getPublishTime()));
                    timeTextView.setText(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // liveStatus picks the badge: 0 is ended with replay, 1 is live now, and 2 is upcoming
            // with the raw publishTime appended. Any other value hides liveStatusTextView.
            liveStatusTextView.setVisibility(View.VISIBLE);
            switch (data.getLiveStatus()){
                case 0:
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds are
                    // set first. Using the minimum width and height keeps the icon at its natural
                    // size instead of zero size.
                    drawableEnd.setBounds(0, 0, drawableEnd.getMinimumWidth(), drawableEnd.getMinimumHeight());
                    liveStatusTextView.setCompoundDrawables(drawableEnd, null, null, null);
                    liveStatusTextView.setText("已结束 | 点击回放");
                    break;
                case 1:
                    drawableNow.setBounds(0, 0, drawableNow.getMinimumWidth(), drawableNow.getMinimumHeight());
                    liveStatusTextView.setCompoundDrawables(drawableNow, null, null, null);
                    liveStatusTextView.setText("直播中");
                    break;
                case 2:
                    drawableBegin.setBounds(0, 0, drawableBegin.getMinimumWidth(), drawableBegin.getMinimumHeight());
                    liveStatusTextView.setCompoundDrawables(drawableBegin, null, null, null);
                    // In this case publishTime is shown as stored, not as relative time. A null
                    // value appears as the text "null" because of string concatenation.
                    liveStatusTextView.setText("即将开始  " + data.getPublishTime());
                    break;
                default:
                    liveStatusTextView.setVisibility(View.GONE);
                    break;

            }
        }
        /**
         * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone and locale into epoch
         * milliseconds. A ParseException is thrown only when the start of the text does not match,
         * because parse ignores trailing characters. The formatter is lenient, so out-of-range
         * fields roll over; for example, month 13 becomes January of the next year.
         */
        public long dateToStamp(String data) throws ParseException {

            //Data转换成时间戳
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date=sdf.parse(data);

            return date.getTime();
        }

        /**
         * Returns true only for a non-empty string made entirely of ASCII 0-9, checking characters
         * from the last one backward. For example, "1234" gives true, "12a" returns false on the
         * first check ('a'), and "-5", "" and null give false.
         */
        public boolean isDigit(String strNum) {
            if (strNum == null || strNum.length() == 0) {
                return false;
            }
            int i = strNum.length();
            while (--i >= 0) {
                if (strNum.charAt(i) < '0' || strNum.charAt(i) > '9') {
                    return false;
                }
            }
            return true;
        }
    }






    /**
     * Item bean for one row. liveStatus is a primitive int, so an item whose liveStatus is never
     * set reads 0 and gets the ended badge.
     */
    public static class NewsLiveEntity {

        private String id;
        private int  liveStatus;
        private int  onlineCount;
        private String articleId;
        private String articleLink;
        private String author;
        private String commentNum;
        private int        displayType;
        private String contentType;
        private boolean      isFavourite;
        private String       publishTime;
        private String       source;
        private String        summary;
        private String title;
        private Object      publish;
        private List<String> imageUrls;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public int getOnlineCount() {
            return onlineCount;
        }

        public void setOnlineCount(int onlineCount) {
            this.onlineCount = onlineCount;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getArticleLink() {
            return articleLink;
        }

        public void setArticleLink(String articleLink) {
            this.articleLink = articleLink;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public int getDisplayType() {
            return displayType;
        }

        public void setDisplayType(int displayType) {
            this.displayType = displayType;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public boolean isIsFavourite() {
            return isFavourite;
        }

        public void setIsFavourite(boolean isFavourite) {
            this.isFavourite = isFavourite;
        }

        /**
         * setData parses this value as "yyyy-MM-dd HH:mm:ss" text and skips it when it is all
         * digits. The upcoming badge also shows it as stored.
         */
        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getPublish() {
            return publish;
        }

        public void setPublish(Object publish) {
            this.publish = publish;
        }

        /**
         * Returns the stored list reference itself, so changes made through it alter the item.
         * Only element 0 is displayed.
         */
        public List<String> getImageUrls() {
            return imageUrls;
        }

        public void setImageUrls(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }
    }
}
