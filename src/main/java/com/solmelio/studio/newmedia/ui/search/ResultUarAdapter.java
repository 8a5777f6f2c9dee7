/*
 * Shows search results as rows in one of three layouts, chosen by how many picture URLs each entry
 * carries. getViewType maps an entry to a code, and OnCreateViewHolder turns that code into a
 * holder subclass. Each holder's setData first fills the shared text views through the base
 * ViewHolder, then sets its own pictures. ResultUarBean and its nested classes are plain getter
 * and setter holders. The adapter reads only an entry's title, media, tags, createTime and
 * picList.
 */
package com.solmelio.studio.newmedia.ui.search;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.ui.search.ResultUarAdapter.ResultUarBean.ResultListEntity;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ResultUarAdapter extends RecyclerArrayAdapter<ResultUarAdapter.ResultUarBean.ResultListEntity> {
    private static final String TAG = "ResultUarAdapter";

    public ResultUarAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        ResultListEntity news = getItem(position);
        // The default is 1, a one-picture row. A null or empty picture list gives 0, and three or
        // more pictures give 6. For example, an entry with 2 URLs keeps 1 and shows only its first
        // picture, while 5 URLs give 6.
        int viewType = 1;
        if (null == news.getPicList() || news.getPicList().isEmpty()) {
            viewType = 0;
        } else if (news.getPicList().size() >= 3) {
            if (news.getPicList().size() >= 3) {
                viewType = 6;
            }
        }
        return viewType;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes 1, 0 and 6 match what getViewType returns. Any other code falls back to the
        // one-picture holder.
        if (viewType == 1) {
            return new OnePicViewHolder(parent);
        } else if (viewType == 0) {
            return new NoPicViewHolder(parent);
        } else if (viewType == 6) {
            return new MorePicViewHolder(parent);
        }
        return (new OnePicViewHolder(parent));
    }

    /**
     * Base holder for every result row. It owns the four text views present in all three layouts,
     * and subclasses call its setData before setting their pictures.
     */
    class ViewHolder extends BaseViewHolder<ResultListEntity> {
        @BindView(R.id.tv_cell_news_list_title)
        TextView titleTextView;
        @BindView(R.id.tv_cell_news_list_time)
        TextView tagTextView;
        @BindView(R.id.tv_cell_news_list_befrom)
        TextView befromTextView;
        @BindView(R.id.tv_cell_news_list_onclick)
        TextView timeTextView;

        /**
         * layoutId comes from the subclass constructor. ButterKnife.bind runs after super has
         * inflated that layout into itemView, and since it looks up the binding by the runtime
         * class, a subclass's own picture fields are bound here too.
         */
        public ViewHolder(ViewGroup parent, @NotNull int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(ResultListEntity bean) {
            LogUtils.i(TAG, "onBindViewHolder ");
            // Title and media are set on every bind, so a recycled row never keeps the previous
            // entry's text.
            titleTextView.setText(bean.getTitle());
            befromTextView.setText(bean.getMedia());

            // Only the first tag is shown. Visibility is set in both branches because a recycled
            // view may arrive in the other state.
            if (bean.getTags() == null || bean.getTags().isEmpty()) {
                tagTextView.setVisibility(View.GONE);
            } else {
                tagTextView.setVisibility(View.VISIBLE);
                tagTextView.setText(bean.getTags().get(0).getTag_name());
            }

            // A createTime that cannot be parsed clears the time, so a recycled view keeps no
            // previous text.
            try {
                // dateToStamp converts createTime to epoch milliseconds, and
                // TimeUtil.getDurationToNow turns that into the displayed string.
                String timeString = TimeUtil.getDurationToNow(dateToStamp(bean.getCreateTime()));
                timeTextView.setText(timeString);
            } catch (ParseException e) {
                e.printStackTrace();
                timeTextView.setText("");
            }
        }

        /**
         * Reads createTime as twelve digits: a four-digit year, then two digits each for month,
         * day, hour and minute, in the device's default time zone. It returns milliseconds since
         * the epoch. Text that does not begin with this pattern throws ParseException, which
         * setData catches.
         */
        public long dateToStamp(String time) throws ParseException {
            // A new formatter is created on each call because SimpleDateFormat keeps mutable
            // parsing state and cannot be shared across threads.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm");
            Date date = simpleDateFormat.parse(time);
            return date.getTime();
        }
    }

    /**
     * Row for code 1, built from cell_news_list_onepic_right with one picture view.
     */
    class OnePicViewHolder extends ViewHolder {
        @BindView(R.id.iv_cell_news_list_pic1)
        SimpleDraweeView imageView1;

        public OnePicViewHolder(ViewGroup parent) {
            super(parent, R.layout.cell_news_list_onepic_right);
        }

        @Override
        public void setData(ResultListEntity bean) {
            super.setData(bean);
            LogUtils.i(TAG, "onBindViewHolder ");
            // Only the first URL is loaded, even when the entry has two.
            if (!bean.getPicList().isEmpty()) {
                imageView1.setImageURI(Uri.parse(bean.getPicList().get(0)));
            }
        }
    }

    /**
     * Row for code 0, using cell_news_list_nopic with no picture views, so setData adds nothing
     * beyond the base text and a log line.
     */
    class NoPicViewHolder extends ViewHolder {
        public NoPicViewHolder(ViewGroup parent) {
            super(parent, R.layout.cell_news_list_nopic);
        }

        @Override
        public void setData(ResultListEntity bean) {
            super.setData(bean);
            LogUtils.i(TAG, "onBindViewHolder ");
        }
    }

    /**
     * Row for code 6. getViewType gives that code only to entries with three or more pictures, so
     * indexes 0 to 2 exist in setData.
     */
    class MorePicViewHolder extends ViewHolder {
        @BindView(R.id.iv_cell_news_list_pic1)
        SimpleDraweeView imageView1;
        @BindView(R.id.iv_cell_news_list_pic2)
        SimpleDraweeView imageView2;
        @BindView(R.id.iv_cell_news_list_pic3)
        SimpleDraweeView imageView3;
        @BindView(R.id.tv_cell_news_list_morepic_text)
        TextView morepicTextView;
        @BindView(R.id.ll_cell_news_list_morepic_icon)
        View morepicIconView;

        MorePicViewHolder(ViewGroup parent) {
            super(parent, R.layout.cell_news_list_morepic);
        }

        @Override
        public void setData(ResultListEntity bean) {
            super.setData(bean);
            LogUtils.i(TAG, "onBindViewHolder ");
            // Each view loads the URL at its own index, and any picture past the third is not
            // displayed.
            imageView1.setImageURI(Uri.parse(bean.getPicList().get(0)));
            imageView2.setImageURI(Uri.parse(bean.getPicList().get(1)));
            imageView3.setImageURI(Uri.parse(bean.getPicList().get(2)));
            // With more than three pictures, the icon is shown and its text is the total count
            // plus a fixed suffix character; 5 URLs give "5" and the suffix. With exactly three,
            // INVISIBLE hides the icon but, unlike GONE, keeps its space in the row.
            if (bean.getPicList().size() > 3) {
                morepicIconView.setVisibility(View.VISIBLE);
                morepicTextView.setText(bean.getPicList().size() + "图");
            } else {
                morepicIconView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A row with one large picture and the more-pictures badge. It uses cell_news_list_bigonepic,
     * or a layout passed in through the second constructor, which must contain the same IDs.
     */
    class BigOnePicViewHolder extends ViewHolder {
        @BindView(R.id.iv_cell_news_list_pic1)
        SimpleDraweeView imageView1;
        @BindView(R.id.tv_cell_news_list_morepic_text)
        TextView morepicTextView;
        @BindView(R.id.ll_cell_news_list_morepic_icon)
        View morepicIconView;

        BigOnePicViewHolder(ViewGroup parent) {
            super(parent, R.layout.cell_news_list_bigonepic);
        }

        BigOnePicViewHolder(ViewGroup parent, @NotNull int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void setData(ResultListEntity bean) {
            super.setData(bean);
            LogUtils.i(TAG, "onBindViewHolder ");
            // The first URL is read directly, so picList needs at least one entry.
            imageView1.setImageURI(Uri.parse(bean.getPicList().get(0)));
            // Same badge rule as MorePicViewHolder: the count is shown above three pictures, and
            // the icon is hidden at three or fewer.
            if (bean.getPicList() != null && bean.getPicList().size() > 3) {
                morepicIconView.setVisibility(View.VISIBLE);
                morepicTextView.setText(bean.getPicList().size() + "图");
            } else {
                morepicIconView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Holder for one result response: style settings, a token, the integers hasNext and
     * recomandStatus, a show_style string, the list of result entries and a long tm. The adapter
     * in this file does not read it; it displays ResultListEntity items directly.
     */
    public static class ResultUarBean {

        private StyleEntity style;
        private String token;
        private int hasNext;
        private int recomandStatus;
        private String show_style;
        private List<ResultListEntity> result_list;
        private long tm;

        public long getTm() {
            return tm;
        }

        public void setTm(long tm) {
            this.tm = tm;
        }

        public StyleEntity getStyle() {
            return style;
        }

        public void setStyle(StyleEntity style) {
            this.style = style;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getHasNext() {
            return hasNext;
        }

        public void setHasNext(int hasNext) {
            this.hasNext = hasNext;
        }

        public int getRecomandStatus() {
            return recomandStatus;
        }

        public void setRecomandStatus(int recomandStatus) {
            this.recomandStatus = recomandStatus;
        }

        public String getShow_style() {
            return show_style;
        }

        public void setShow_style(String show_style) {
            this.show_style = show_style;
        }

        public List<ResultListEntity> getResult_list() {
            return result_list;
        }

        public void setResult_list(List<ResultListEntity> result_list) {
            this.result_list = result_list;
        }

        /**
         * Sixteen style values, all kept as strings; nothing in this file reads them.
         */
        public static class StyleEntity {

            private String tt_color;
            private String pic;
            private String tt_size;
            private String pt_size;
            private String top;
            private String author_color;
            private String author_font;
            private String source_size;
            private String tt_font;
            private String source_color;
            private String pt_color;
            private String pt_font;
            private String author_size;
            private String line_spacing;
            private String down;
            private String source_font;

            public String getTt_size() {
                return tt_size;
            }

            public void setTt_size(String tt_size) {
                this.tt_size = tt_size;
            }

            public String getPt_size() {
                return pt_size;
            }

            public void setPt_size(String pt_size) {
                this.pt_size = pt_size;
            }

            public String getAuthor_color() {
                return author_color;
            }

            public void setAuthor_color(String author_color) {
                this.author_color = author_color;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getAuthor_font() {
                return author_font;
            }

            public void setAuthor_font(String author_font) {
                this.author_font = author_font;
            }

            public String getSource_size() {
                return source_size;
            }

            public void setSource_size(String source_size) {
                this.source_size = source_size;
            }

            public String getTt_font() {
                return tt_font;
            }

            public void setTt_font(String tt_font) {
                this.tt_font = tt_font;
            }

            public String getSource_color() {
                return source_color;
            }

            public void setSource_color(String source_color) {
                this.source_color = source_color;
            }

            public String getPt_color() {
                return pt_color;
            }

            public void setPt_color(String pt_color) {
                this.pt_color = pt_color;
            }

            public String getPt_font() {
                return pt_font;
            }

            public void setPt_font(String pt_font) {
                this.pt_font = pt_font;
            }

            public String getAuthor_size() {
                return author_size;
            }

            public void setAuthor_size(String author_size) {
                this.author_size = author_size;
            }

            public String getLine_spacing() {
                return line_spacing;
            }

            public void setLine_spacing(String line_spacing) {
                this.line_spacing = line_spacing;
            }

            public String getDown() {
                return down;
            }

            public void setDown(String down) {
                this.down = down;
            }

            public String getSource_font() {
                return source_font;
            }

            public void setSource_font(String source_font) {
                this.source_font = source_font;
            }

            public String getTop() {
                return top;
            }

            public void setTop(String top) {
                this.top = top;
            }

            public String getTt_color() {
                return tt_color;
            }

            public void setTt_color(String tt_color) {
                this.tt_color = tt_color;
            }
        }

        /**
         * One result row. getViewType and the holders read title, media, tags, createTime and
         * picList; the remaining fields are only stored and returned.
         */
        public static class ResultListEntity {

            /**
             * Must be in the twelve-digit form that dateToStamp parses. Other text leaves the
             * row's time view empty.
             */
            private String createTime;
            private String originalUrl;
            private String title;
            private String clickUrl;
            private String media;
            private String itemId;
            private int displayType;

            private String reason;
            private String req_info;
            private long rec_time;
            private String ShareURL;

            /**
             * Only the first tag's tag_name is displayed; a null or empty list hides the tag view.
             */
            private List<TagsEntity> tags;
            private List<String> filter_keywords;
            /**
             * Picture URLs, whose count picks the row layout: null or none gives code 0, one or
             * two give 1, and three or more give 6.
             */
            private List<String> picList;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getOriginalUrl() {
                return originalUrl;
            }

            public void setOriginalUrl(String originalUrl) {
                this.originalUrl = originalUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getReq_info() {
                return req_info;
            }

            public void setReq_info(String req_info) {
                this.req_info = req_info;
            }

            public long getRec_time() {
                return rec_time;
            }

            public void setRec_time(long rec_time) {
                this.rec_time = rec_time;
            }

            public String getClickUrl() {
                return clickUrl;
            }

            public void setClickUrl(String clickUrl) {
                this.clickUrl = clickUrl;
            }

            public String getShareURL() {
                return ShareURL;
            }

            public void setShareURL(String shareURL) {
                ShareURL = shareURL;
            }

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getMedia() {
                return media;
            }

            public void setMedia(String media) {
                this.media = media;
            }

            public List<TagsEntity> getTags() {
                return tags;
            }

            public void setTags(List<TagsEntity> tags) {
                this.tags = tags;
            }

            public List<String> getFilter_keywords() {
                return filter_keywords;
            }

            public void setFilter_keywords(List<String> filter_keywords) {
                this.filter_keywords = filter_keywords;
            }

            public List<String> getPicList() {
                return picList;
            }

            public void setPicList(List<String> picList) {
                this.picList = picList;
            }

            public int getDisplayType() {
                return displayType;
            }

            public void setDisplayType(int displayType) {
                this.displayType = displayType;
            }

            /**
             * A tag's name and numeric ID; only the name reaches the screen.
             */
            public static class TagsEntity {

                private String tag_name;
                private int tag_id;

                public String getTag_name() {
                    return tag_name;
                }

                public void setTag_name(String tag_name) {
                    this.tag_name = tag_name;
                }

                public int getTag_id() {
                    return tag_id;
                }

                public void setTag_id(int tag_id) {
                    this.tag_id = tag_id;
                }
            }
        }
    }
}
