/*
 * A bottom bar for an article detail screen that switches between a compact row (comment badge,
 * favorite box, share and comment buttons) and an input row for writing a comment. The host passes
 * the article to getNewslistEntity, which queries the favorite state and comment data. Until that
 * call photo is null, and the handlers that read it cannot do their work. Replies come back
 * through one shared StringCallback that switches on the integer id: 160 sets the favorite box,
 * 180 stores a topic id and requests a user, 170 sends the comment, and 110 reports the result.
 */
package com.solmelio.studio.newmedia.ui.detail.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.model.detail.ArticleImageListBean;
import com.solmelio.studio.newmedia.ui.comment.CommentTotalActivity;
import com.solmelio.studio.newmedia.ui.comment.FansCommentBean;
import com.solmelio.studio.newmedia.ui.fragment.BottomFragment;
import com.solmelio.studio.newmedia.ui.login.LoginActivity;
import com.solmelio.studio.newmedia.ui.presenter.DetailExtraPresenter;
import com.solmelio.studio.newmedia.ui.presenter.DetailTabPresenter;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.ShareUtils;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Properties;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;

import okhttp3.Call;

import org.litepal.util.LogUtil;

public class BottomView extends RelativeLayout implements DetailExtraPresenter.OnCommentListener {
    /**
     * Handles favorite, user and comment requests for the bar. It is built once in initView from
     * the host context.
     */
    private DetailTabPresenter presenter;
    @BindView(R.id.detail_bottom_bar_edit)
    TextView detailBottomBarEdit;
    @BindView(R.id.detail_bottom_bar_num)
    TextView commentNum;
    @BindView(R.id.detail_bottom_bar_share)
    ImageView detailBottomBarShare;
    @BindView(R.id.detail_bottom_bar_collection)
    CheckBox detailBottomBarCollection;
    @BindView(R.id.input_sms)
    MaterialEditText input;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.detailview)
    RelativeLayout detailview;
    @BindView(R.id.messages)
    RoundMessageView messages;
    private Properties prop;
    private String loginkey;
    private String token;
    private String portrait_url;
    private InputMethodManager imm;
    private ArticleImageListBean photo;
    private String topic_id;
    private boolean backHandled = false;

    public BottomView(Context context) {
        super(context);
        initView(context);
    }

    public BottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public BottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Stays false until the first favorite-state reply (id 160) has set the checkbox, so the
     * setChecked call made from code sends no add or cancel request. If the user is not logged in,
     * that query never runs, and toggling the box stays local.
     */
    private boolean init = false;

    private void initView(Context context) {
        // Attaching the layout to this view makes it the parent of every bound id, which lets
        // ButterKnife.bind(this) find them.
        LayoutInflater.from(context).inflate(R.layout.view_news_detail_dark_tab, this, true);
        ButterKnife.bind(this);
        if (presenter == null) {
            // The cast requires the context given to the constructor to be an AppCompatActivity;
            // any other context throws ClassCastException.
            presenter = new DetailTabPresenter((AppCompatActivity) context);
        }
        getParamter();
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Copies token, loginkey and portrait_url from the "login" preferences and falls back to fixed
     * defaults when a key is absent. It is called from initView and again before a comment is
     * sent, so a login made meanwhile is seen.
     */
    private void getParamter() {
        SharedPreferences preferences = getContext().getSharedPreferences("login", Context.MODE_PRIVATE);
        token = preferences.getString("token", "NO");
        loginkey = preferences.getString("loginkey", "loginkey");
        portrait_url = preferences.getString("portrait_url", "portrait_url");
    }


    private static final String TAG = "BottomFragment";


    /**
     * Opens a second request path with this view as listener. Its results arrive through
     * commentTopID and commentMore, not through callback.
     */
    private void initPresenter(ArticleImageListBean newslistEntity) {
        LogUtils.d(TAG, JSON.toJSONString(newslistEntity));
        DetailExtraPresenter presenter = new DetailExtraPresenter(this);
        presenter.getCommentTopic(newslistEntity.getTitle(), newslistEntity.getShareLink());
    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        LogUtil.d(TAG, "OnKeyListener ");
        super.setOnKeyListener(l);
    }

    @OnCheckedChanged(R.id.detail_bottom_bar_collection)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (init) {
            if (isChecked) {
                LogUtils.d(TAG, "onCheckedChanged");
                presenter.addFavorites(callback, token, loginkey, photo.getArticleId());
                if (prop != null) {
                    prop.setProperty("count", "1");
                    ShareUtils.onFavoriteBtnClick(prop);
                }
            } else {
                presenter.cancelFavorites(callback, token, loginkey, photo.getArticleId());
                if (prop != null) {
                    prop.setProperty("count", "1");
                    ShareUtils.onFavoriteBtnClick(prop);
                }
            }
        }
    }


    /**
     * The host must call this before the bar is used. It stores the article, asks for the favorite
     * state only when the stored status is "OK", and then loads the comment topic data.
     */
    public void getNewslistEntity(ArticleImageListBean entity) {
        this.photo = entity;


        SharedPreferences preferences = getContext().getSharedPreferences("login", Context.MODE_PRIVATE);
        String statue = preferences.getString("statue", "Dont");
        // 判断用户是否登陆
        if (statue.equals("OK")) {
            presenter.infoFavorites(callback, token, loginkey, entity.getArticleId());
        }

        initPresenter(entity);
    }


    /**
     * Passed to ShareUtils on share and favorite events; while it is null, the favorite event is
     * skipped.
     */
    public void setProp(Properties prop) {
        this.prop = prop;
    }


    @OnClick({R.id.detail_bottom_bar_edit, R.id.detail_bottom_bar_comment,
            R.id.detail_bottom_bar_share, R.id.send_sms, R.id.text_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detail_bottom_bar_edit:
                showComment();
                break;
            case R.id.detail_bottom_bar_comment:
                CommentTotalActivity.start(getContext(), photo);
                break;
            case R.id.detail_bottom_bar_share:
                ShareUtils.showShareApp(photo, prop);
                break;
            case R.id.send_sms:

                SharedPreferences preferences = getContext().getSharedPreferences("login", Context.MODE_PRIVATE);
                String statue = preferences.getString("statue", "Dont");
                // 判断用户是否登陆
                if (!statue.equals("OK")) {
                    toLogin();
                    return;
                }
                getParamter();

                LogUtils.d(TAG, "topic_id : " + topic_id);

                presenter.getCommentTopic(callback, photo.getTitle(), photo.getShareLink());
                break;
            case R.id.text_cancel:
                showDetail();
                break;
        }

    }

    private void toLogin() {
        Toast.makeText(getContext(), "您还未登录，请先登录再发表评论", Toast.LENGTH_SHORT).show();
        // Request code 4 is passed to LoginActivity.start, and the cast requires the view's
        // context to be an Activity.
        LoginActivity.start((Activity) getContext(), 4);
    }

    @Override
    public void commentMore(FansCommentBean<FansCommentBean.DataEntityX> dataEntityXFansCommentBean) {
        LogUtils.d(TAG, "commentMore : ");
        LogUtils.d(TAG, dataEntityXFansCommentBean.getData().getData().size() + "         " + dataEntityXFansCommentBean.getData().getTotal());
        messages.setMessageNumber(dataEntityXFansCommentBean.getData().getTotal());
    }

    @Override
    public void commentTopID(String string) {
        topic_id = string;
        LogUtils.d(TAG, "commentTopID :" + topic_id);
    }

    {
        // An instance initializer runs before each constructor body, so callback is already set
        // when initView and any later request use it.
        callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.d(TAG, "call:" + e.toString());
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.d(TAG, "response : " + s);

                // The integer is the id the callback receives with each reply; ids other than
                // these four are ignored.
                switch (i) {
                    case DetailTabPresenter.DETAIL.info:
                        DetailTabPresenter.FavoriteStandard favoriteStandard = JSON.parseObject(s, DetailTabPresenter.FavoriteStandard.class);
                        detailBottomBarCollection.setChecked(favoriteStandard.getData().isIsFav());
                        // Set only after setChecked, so the change listener still sees init false
                        // and sends nothing.
                        init = true;
                        break;
                    case DetailTabPresenter.DETAIL.createUser:
                        BottomFragment.CreateUser createUser = JSON.parseObject(s, BottomFragment.CreateUser.class);
                        LogUtils.d(TAG, topic_id + "    " + input.getText() + "   " + parent);
                        // Uses the text still in the input, the topic_id stored by the topic case,
                        // the ssid and uid parsed from this reply, and parent, which nothing here
                        // changes from "0".
                        presenter.sendComment(callback, topic_id, input.getText().toString(), createUser.getData().
                                getSsid(), createUser.getData().getUid(), parent);
                        break;
                    case DetailTabPresenter.DETAIL.topic:
                        responseTopic(s);
                        // The user request follows straight after topic_id is stored, so a comment
                        // sent from the createUser case uses the fresh topic.
                        presenter.createUser(callback, token, loginkey, portrait_url);
                        // 创建用户
                        break;
                    case DetailTabPresenter.DETAIL.sendComment:
                        LogUtils.d(TAG, "response777777777:" + s + "    " + String.valueOf(i));
                        responseComment(s);
                        break;
                }

            }


            private void responseTopic(String s) {
                FansCommentBean<FansCommentBean.DataEntityY> commentTopic = JSON.parseObject(s, DetailExtraPresenter.CommentTopic.class);
                topic_id = commentTopic.getData().getTopic_id();
            }

            private void responseComment(String s) {

                BottomFragment.CommentbackMessage commentbackMessageFansCommentBean = JSON.parseObject(s, BottomFragment.CommentbackMessage.class);
                // A ret of 0 counts as success: the input is cleared, the bar goes back to the
                // compact row and a toast confirms. Any other value keeps the text so the user can
                // retry.
                if (commentbackMessageFansCommentBean.getRet() == 0) {
                    input.setText("");
                    LogUtils.d(TAG, "commentbackMessage: " + JSON.toJSONString(commentbackMessageFansCommentBean));
                    showDetail();
                    Toast.makeText(getContext(), "您的评论已经提交成功！", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getContext(), "您的评论提交失败,请重试！", Toast.LENGTH_SHORT).show();
                }
            }

        };
    }

    private void showDetail() {
        detailview.setVisibility(VISIBLE);
        bottom.setVisibility(GONE);
        hideInput();
    }

    private void showComment() {
        detailview.setVisibility(GONE);
        bottom.setVisibility(VISIBLE);

        backHandled = !backHandled;
        // Clears any earlier draft, then gives the input focus so that showSoftInput has a focused
        // target.
        input.setText("");
        input.requestFocus();

        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    private String parent = "0";

    private StringCallback callback;

    /**
     * Hides the keyboard using the input's window token. It is called from showDetail on cancel
     * and after a successful send.
     */
    public void hideInput() {
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
