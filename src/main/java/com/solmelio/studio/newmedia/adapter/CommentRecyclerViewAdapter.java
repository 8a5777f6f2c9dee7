/*
 * Binds fan comments into a RecyclerView, with one ViewHolder per row built from
 * cell_news_detail_comment. The type passed to the constructor decides whether the reply label
 * shows and what tapping it does. In NORMARL mode a tap saves the topic and comment ids to the
 * "comment" preferences and opens CommentListActivity. In DETAIL mode a tap posts the comment id
 * on EventBus and toggles the soft keyboard. Checking the star sends a like POST; a successful
 * response updates the count, calls the optional come-back listener and posts a sticky refresh
 * event.
 */
package com.solmelio.studio.newmedia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindAnim;
import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solmelio.studio.newmedia.BuildConfig;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.event.NewsRefreshEventBus;
import com.solmelio.studio.newmedia.event.textsizeEventBus;
import com.solmelio.studio.newmedia.ui.comment.CommentListActivity;
import com.solmelio.studio.newmedia.ui.comment.FansCommentBean;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.PhoneFormatCheckUtils;
import com.wx.goodview.GoodView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论adapter
 */
public class CommentRecyclerViewAdapter extends RecyclerArrayAdapter<FansCommentBean.DataEntityX.DataEntity> {
    /**
     * Created once in the constructor and shared by every row, so the "+1" popup is set up again
     * on each like before it is shown.
     */
    private GoodView goodView;

    public void setOnComeBack(CommentListActivity.OnComeBackListener onComeBack) {
        this.onComeBack = onComeBack;
    }

    private int type;//两种类型 1.普通列表(跳转到所有的回复)	2.详情(点击回复弹出输入法)

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    /**
     * Read at tap time rather than at bind time, so a value set after rows are bound still reaches
     * their like requests and reply taps.
     */
    private String topic_id;

    /**
     * Optional; it is called only after a like succeeds, and a null value just skips the call.
     */
    private CommentListActivity.OnComeBackListener onComeBack;
    private static final String TAG = "CommentRecyclerViewAdapter";

    public CommentRecyclerViewAdapter(Context context, int type) {
        super(context);
        this.type = type;
        goodView = new GoodView(getContext());


    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);

    }

    /**
     * Keeps the bound comment in commentBean so the click and check callbacks act on the item
     * currently shown, even after the row is recycled; a like's response acts on the comment the
     * like was sent for.
     */
    class ViewHolder extends BaseViewHolder<FansCommentBean.DataEntityX.DataEntity> {

        @BindView(R.id.sdv_cell_news_detail_comment_portrait) SimpleDraweeView portraitView;

        @BindView(R.id.tv_cell_news_detail_comment_name) TextView nicknameTextView;

        @BindView(R.id.tv_cell_news_detail_comment_content) TextView commentContentTextView;

        @BindView(R.id.iv_cell_news_comment_star_image) CheckBox starImageView;

        @BindView(R.id.tv_time) TextView tvTime;
        @BindView(R.id.tv_reply) TextView tvReply;

        @BindAnim(R.anim.like) Animation animLike;

        @BindColor(R.color.colorAccent) int colorAccent;
        private FansCommentBean.DataEntityX.DataEntity commentBean;
        private String url_commentLike = "http://comments.example/api/commentapi/commentLike.html";

        /**
         * The comment of the last like sent and its layout position then; the response acts on
         * these, since the row may show another comment by the time it arrives.
         */
        private FansCommentBean.DataEntityX.DataEntity likedBean;
        private int likedPosition;

        /**
         * Shared by every like request from this holder; it matches the response by the request id
         * 110 that sendCommentLike sets.
         */
        private StringCallback callback = new StringCallback() {//点赞请求回调
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.d(TAG, "call:" + e.toString());
                // The like did not reach the server: it may be sent again.
                likedBean.setLiked(false);
                if (likedBean == commentBean) {
                    starImageView.setClickable(true);
                    starImageView.setChecked(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.d(TAG, "response : " + response + "    " + id);
                switch (id) {
                    case 110:
                        CommentListActivity.GoodbackMessage fcb = JSON.parseObject(response, CommentListActivity.GoodbackMessage.class);
                        // Only a ret of 0 changes anything. The text of the returned number replaces
                        // the liked count on the liked bean, and on the star label while the row
                        // still shows that comment.
                        if (fcb.getRet() == 0) {
                            likedBean.setLiked(fcb.getData().toString());
                            if (likedBean == commentBean) {
                                starImageView.setText(likedBean.getLiked());
                            }
                            // The adapter's context must be an Activity: this cast and the one in
                            // the event below would throw otherwise.
                            LogUtils.d(TAG, "SimpleName : " + ((Activity) getContext()).getClass().getSimpleName());
                            if (onComeBack != null) {
                                onComeBack.onComeBack();
                            }
                            // Sent as sticky, so a subscriber that registers after this post still
                            // receives the screen name, row position and new count.
                            EventBus.getDefault()
                                    .postSticky(
                                            new NewsRefreshEventBus(((Activity) getContext()).getClass().getSimpleName(), likedPosition, likedBean.getLiked()));
                        }
                        break;
                }
            }
        };

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.cell_news_detail_comment);
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void setData(FansCommentBean.DataEntityX.DataEntity data) {
            super.setData(data);
            LogUtils.d(TAG, "onClick setData" + JSON.toJSONString(data));
            // Must be assigned before setChecked below. That call can fire onCheckedChanged, which
            // reads commentBean to decide whether to send a like.
            commentBean = data;
            String portraitUrl = "";


            // A null or relative portrait path is prefixed with the host; a null path therefore
            // becomes the host followed by "null".
            if (data.getPortrait_url() != null && data.getPortrait_url().startsWith("http")) {//判断不为空
                portraitUrl = data.getPortrait_url();
            } else {
                portraitUrl = "http://oauth.example/" + data.getPortrait_url();
            }
            portraitView.setImageURI(portraitUrl);
            //设置用户名，手机号中间四位打码
            if (data.getUser_name() != null && PhoneFormatCheckUtils.isChinaPhoneLegal(data.getUser_name())) {
                // Masks the middle four digits of a phone-number user name, e.g. 13800001111
                // becomes 138****1111.
                nicknameTextView.setText(data.getUser_name().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            } else {
                nicknameTextView.setText(data.getUser_name());
            }
            commentContentTextView.setText(data.getContent());
            //时间和回复
            tvTime.setText(data.getCtime());
            // A null or empty reply list shows just "回复"; a list of 3 replies shows "3回复".
            tvReply.setText(data.getReply_list() == null ? "回复" : data.getReply_list().isEmpty() ? "回复" :data. getReply_list()
                    .size() + "回复");
            starImageView.setText(data.getLiked());
            // An already-liked comment is shown checked and unclickable. For such an item the
            // checked-change handler sees isLiked() and sends no request.
            starImageView.setClickable(!data.isLiked());
            starImageView.setChecked(data.isLiked());
            //两种不同类型通过type判断
            switch (type) {
                case CommentTYPE.NORMARL:
                    tvReply.setVisibility(View.VISIBLE);
                    break;
                case CommentTYPE.DETAIL:
                    tvReply.setVisibility(View.GONE);

                    break;

            }

        }
        // 回复跳转详情评论
        @OnClick(R.id.tv_reply)
        public void onClick(View view) {
            switch (type) {

                case CommentTYPE.NORMARL:
                    // Stores the ids before opening the reply list, so they are saved before that
                    // screen starts.
                    SharedPreferences shared = getContext().getSharedPreferences("comment", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = shared.edit();
                    editor.putString("topic_id", topic_id);
                    editor.putString("reply_id", commentBean.getId());
                    editor.apply();
                    CommentListActivity.start((Activity) getContext(), commentBean, topic_id,getLayoutPosition());
                    break;
                case CommentTYPE.DETAIL:
                    LogUtils.d(TAG, commentBean.getId());
                    // In detail mode, the comment id is sent to listeners so that the next reply
                    // targets this comment. The keyboard is then toggled open for typing.
                    EventBus.getDefault()
                            .post(new textsizeEventBus(commentBean.getId()));
                    //开启输入法
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    break;
                default:
                    break;
            }

        }

        @OnCheckedChanged(R.id.iv_cell_news_comment_star_image)
        public void onCheckedChanged(CompoundButton button, boolean checked) {
            // Unchecking, and a check that setData makes on an already-liked item, both do nothing
            // here.
            if (checked && !commentBean.isLiked()) {//选中且未点赞时点赞
                LogUtils.d(TAG, "onCheckedChanged");

                starImageView.startAnimation(animLike);
                goodView.setTextInfo("+1", colorAccent, 12);
                goodView.show(button);//图片点击加一动画
                LogUtils.d(TAG, "topic_id :" + topic_id);
                LogUtils.d(TAG, "id :" + commentBean.getId());
                likedBean = commentBean;
                likedPosition = getLayoutPosition();
                sendCommentLike(callback, topic_id, commentBean.getId());//网络请求
                // The star is disabled and the bean is flagged as liked before the response
                // arrives. This keeps a second tap or a rebind from sending another like for this
                // comment.
                button.setClickable(false);//按钮禁用
                commentBean.setLiked(true);
            }
        }

        /**
         * 评论点赞请求
         */
        private void sendCommentLike(StringCallback callback, String topic_id, String reply_id) {
            LogUtils.d("dddddddddddddddddddddddd", url_commentLike);
            LogUtils.d("dddddddddddddddddddddddd", "topicId : " + topic_id);

            LogUtils.d("dddddddddddddddddddddddd", "reply_id : " + reply_id);
            // The id 110 set here is the only case the shared callback handles; changing it means
            // changing the switch in onResponse as well.
            OkHttpUtils.post()
                    .id(110)
                    .url(url_commentLike)
                    .addParams("site_id", BuildConfig.site_id)
                    .addParams("topic_id", topic_id)
                    .addParams("comment_id", reply_id)
                    .build()
                    .execute(callback);

        }
    }

    /**
     * The values are compile-time constants, which lets them serve as case labels in the type
     * switches above.
     */
    public class CommentTYPE {
        public final static int NORMARL = 1;
        public final static int DETAIL = 2;

    }
}
