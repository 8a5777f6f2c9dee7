/*
 * Runs the bottom bar of an article detail screen: the comment entry, the comment-count badge, the
 * share button and the favorite checkbox. Login values come from the "login" SharedPreferences,
 * and article data arrives through EventBus events. The sticky NewsEntityEventBus starts the
 * favorite-status query, and NewsDetailEventBus fills the share and tracking properties. Every
 * presenter request answers through one StringCallback that branches on the request id. A comment
 * is sent in steps: the edit tap opens the dialog, the dialog click calls createUser, reply 170
 * sends the comment, and reply 110 or 120 clears the dialog and posts a refresh event.
 */
package com.solmelio.studio.newmedia.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.event.CommentEventBus;
import com.solmelio.studio.newmedia.event.NewsDetailEventBus;
import com.solmelio.studio.newmedia.event.NewsEntityEventBus;
import com.solmelio.studio.newmedia.event.NewsRefreshEventBus;
import com.solmelio.studio.newmedia.event.ScrollEventBus;
import com.solmelio.studio.newmedia.event.textsizeEventBus;
import com.solmelio.studio.newmedia.model.detail.ADBean;
import com.solmelio.studio.newmedia.model.detail.ArticleBodyBean;
import com.solmelio.studio.newmedia.model.detail.DataNewsBean;
import com.solmelio.studio.newmedia.model.detail.RelativeBean;
import com.solmelio.studio.newmedia.ui.comment.CommentListActivity;
import com.solmelio.studio.newmedia.ui.comment.CommentNewsBean;
import com.solmelio.studio.newmedia.ui.comment.CommentTotalActivity;
import com.solmelio.studio.newmedia.ui.comment.FansCommentBean;
import com.solmelio.studio.newmedia.ui.detail.view.EditTextDialog;
import com.solmelio.studio.newmedia.ui.features.BaseNewslistEntity;
import com.solmelio.studio.newmedia.ui.login.LoginActivity;
import com.solmelio.studio.newmedia.ui.presenter.DetailTabPresenter;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.ShareUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Properties;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As a FragmentBackHandler it gets first chance at back presses forwarded to it, and can consume
 * one before handing the rest to its child fragments.
 */
public class BottomFragment extends BaseEventBusFragment implements FragmentBackHandler {

    private static final String TAG = "BottomFragment";
    @BindView(R.id.detail_bottom_bar_edit)
    TextView detailBottomBarEdit;
    @BindView(R.id.detail_bottom_bar_share)
    ImageView detailBottomBarShare;
    @BindView(R.id.detail_bottom_bar_collection)
    CheckBox detailBottomBarCollection;
    /**
     * A new dialog is made on every edit tap. The 170 reply and showDetail read this field, so
     * they assume the dialog has been shown at least once.
     */
    private EditTextDialog dialog;
    @BindView(R.id.detail_bottom_bar_num)
    TextView commentNum;
    private DetailTabPresenter presenter;
    /**
     * These are reloaded from "login" preferences by getParamter. When a key is absent they fall
     * back to fixed defaults such as "NO" for the token and "Dont" for the status.
     */
    private String token, statue, loginkey, portrait_url;
    private ArticleBodyBean detailBean;
    /**
     * While true, the next back press is consumed and the login values are reread instead of being
     * passed on.
     */
    private boolean backHandled = false;
    /**
     * Stays false until the first favorite-status reply (id 160). That reply calls setChecked
     * before setting this flag, so its own change event does not send an add or cancel request.
     */
    private boolean init = false;
    @BindView(R.id.layout_bottom_bar_accessibility)
    RelativeLayout accessibility;
    @BindView(R.id.messages)
    RoundMessageView messages;
    /**
     * In comment screens these ids are read from "comment" preferences, and a type 2
     * CommentEventBus overwrites topic_id; both are used only when a comment is sent.
     */
    private String topic_id;
    private String reply_id;


    private BaseNewslistEntity newslistEntity;  //存放newslist对象，以便获取articleid

    /**
     * The presenter is created only once, but the login values are reread every time the view is
     * inflated.
     */
    @Override
    protected View prepareUI(LayoutInflater inflater, @Nullable ViewGroup container) {


        LogUtils.d(TAG, "className= " + getActivity().getClass().getSimpleName());
        View view = inflater.inflate(R.layout.view_news_detail_tab, container, false);

        if (presenter == null) {
            presenter = new DetailTabPresenter((AppCompatActivity) getActivity());
        }
        getParamter();
        return view;
    }

    /**
     * Never fails on absent keys; missing values become the placeholder defaults, which callers
     * then pass to the presenter unchanged.
     */
    private void getParamter() {
        SharedPreferences preferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        token = preferences.getString("token", "NO");
        statue = preferences.getString("statue", "Dont");
        loginkey = preferences.getString("loginkey", "loginkey");
        portrait_url = preferences.getString("portrait_url", "portrait_url");
    }

    @Override
    protected void initView() {

        // On the two comment-list screens the ids are taken from preferences and the accessibility
        // layout is hidden, leaving only the comment controls.
        if (getActivity() instanceof CommentListActivity || getActivity() instanceof CommentTotalActivity) {
            SharedPreferences preferences = getActivity().getSharedPreferences("comment", Context.MODE_PRIVATE);
            topic_id = preferences.getString("topic_id", "topic_id");
            reply_id = preferences.getString("reply_id", "reply_id");
            accessibility.setVisibility(View.GONE);
        }


    }


    /**
     * A user tap sends addFavorites or cancelFavorites for the current article and reports count
     * "1" or "-1" to ShareUtils. This needs newslistEntity, which is set by the sticky entity
     * event.
     */
    @OnCheckedChanged(R.id.detail_bottom_bar_collection)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (init) {
            if (isChecked) {
                LogUtils.d(TAG, "onCheckedChanged");
                presenter.addFavorites(callback, token, loginkey, newslistEntity.getArticleId());
                if(prop!=null) {
                    prop.setProperty("count","1");
                    ShareUtils.onFavoriteBtnClick(prop);
                }
            } else {
                presenter.cancelFavorites(callback, token, loginkey, newslistEntity.getArticleId());
                if(prop!=null) {
                    prop.setProperty("count","-1");
                    ShareUtils.onFavoriteBtnClick(prop);
                }

            }

        }
    }


    /**
     * Parses the article JSON string into ArticleBodyBean and copies its id, title, share link and
     * publish time, plus the column from the outer data, into prop. When the status is "OK", the
     * stored loginkey (default empty) is added as phoneno.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void setDetail(NewsDetailEventBus bean) {
        //解析主体数据
        DataNewsBean<CommentNewsBean, RelativeBean, ADBean> detail = bean.detail.getData();
        detailBean = JSON.parseObject(bean.detail.getData().getArticle(), ArticleBodyBean.class);


        prop.setProperty("articleid",detailBean.getArticleId());
        prop.setProperty("title",detailBean.getTitle());
        prop.setProperty("column",detail.getColumnTitle());
        prop.setProperty("columnid",detail.getColumnId());
        prop.setProperty("url",detailBean.getShareLink());
        prop.setProperty("publishdate",detailBean.getPublishTime());
        SharedPreferences preferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        String loginStatue = preferences.getString("statue", "Dont");
        if (loginStatue.equals("OK")) {
            String key = preferences.getString("loginkey", "");
            prop.setProperty("phoneno",key);
        }
    }

    /**
     * Type 1 shows the first-level comment count on the badge and stores it as the tag. Type 2
     * replaces topic_id. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void setDetail(CommentEventBus bean) {

        switch (bean.type) {
            case 1://用于显示当前一级评论的数目
                int number = bean.number;
                messages.setMessageNumber(number);
                messages.setTag(number);
                break;
            case 2:        //用于显示二级评论列表时，在评论框显示toptic_id
                topic_id = bean.topicId;
                LogUtils.d(TAG, getActivity().getLocalClassName() + topic_id);
                break;
        }


    }


    /**
     * Being sticky, the last posted entity is delivered even if it was posted before this fragment
     * registered, so the favorite query still runs for the open article.
     */
    @Subscribe(sticky = true)
    public void getNewslistEntity(NewsEntityEventBus newslistEntity) {
        this.newslistEntity = newslistEntity.detail;
        LogUtils.d(TAG, "onRefresh" + this.getClass().getSimpleName());
        presenter.infoFavorites(callback, token, loginkey, this.newslistEntity.getArticleId());

    }

    @OnClick({R.id.detail_bottom_bar_edit, R.id.detail_bottom_bar_comment, R.id.detail_bottom_bar_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detail_bottom_bar_edit:
                showBottomDialog();
                break;
            case R.id.detail_bottom_bar_comment:
                // The comment icon does nothing here itself; whatever subscribes to ScrollEventBus
                // reacts to it.
                EventBus.getDefault().post(new ScrollEventBus()); //解耦合
                break;
            case R.id.detail_bottom_bar_share:
                //分享文章
                ShareUtils.showShareApp(detailBean,prop);


                break;
        }
    }

    /**
     * The value 4 is passed through to LoginActivity.start unchanged.
     */
    private void toLogin() {
        Toast.makeText(getContext(), "您还未登录，请先登录再发表评论", Toast.LENGTH_SHORT).show();
        LoginActivity.start(getActivity(), 4);

    }

    /**
     * Starts as "0" and is replaced by textsizeEventBus messages. It is sent as the parent of
     * top-level comments.
     */
    private String parent = "0";  //用于保存parent标志量


    /**
     * resh 22 rereads the login values, and 7 clears and closes the comment dialog. Any other
     * value stores the event message as the parent id.
     */
    @Subscribe
    public void onEventMainThread(textsizeEventBus event) {
        int resh = event.getResh();
        if (22 == resh) {
            getParamter();
        } else if (7 == resh) {
            showDetail();
        } else {
            parent = event.getMsg();
        }
    }

    /**
     * Clears the text before dismissing, so a later showing of the same dialog starts empty. Both
     * comment-success handlers call this.
     */
    private void showDetail() {
        dialog.setText("");

        dialog.dismiss();
    }


    private void showBottomDialog() {
        dialog = new EditTextDialog();
        dialog.setOnViewListener(onViewListener);
        dialog.show(getFragmentManager());
    }

    /**
     * Posting is refused with a login prompt unless the status is "OK". Otherwise the token is
     * reread and createUser is requested, and its reply (id 170) carries on the submission.
     */
    private EditTextDialog.OnViewListener onViewListener = new EditTextDialog.OnViewListener() {

        @Override
        public void onClick(View view) {
            SharedPreferences preferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
            String statue = preferences.getString("statue", "Dont");
            if (!statue.equals("OK")) {
                toLogin();
                return;
            }
            getParamter(); //再获取一次token，以免出问题
            presenter.createUser(callback, token, loginkey, portrait_url);
            if(prop!=null)
                ShareUtils.onCommentBtnClick(prop);


        }
    };

    /**
     * Returning true means the press is consumed here.
     */
    @Override
    public boolean onBackPressed() {
        LogUtils.d("BottomFragment", "onBackPressed : " + backHandled);
        if (backHandled) {
            {
                backHandled = !backHandled;
                SharedPreferences preferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
                token = preferences.getString("token", "NO");
                statue = preferences.getString("statue", "Dont");
                LogUtils.d("BottomFragment", "statue : " + statue);
                return true;
            }
        }
        // Otherwise BackHandlerHelper offers the press to this fragment's children and returns
        // whether any of them handled it.
        return BackHandlerHelper.handleBackPress(this);
    }

    /**
     * Shared by the share button, favorite toggle and comment button as the property set handed to
     * ShareUtils. It is filled by the detail event.
     */
    private Properties prop=new Properties();

    /**
     * One callback serves every presenter request, so each request's id decides which branch
     * parses its reply.
     */
    private StringCallback callback = new StringCallback() {

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.d(TAG, "call:" + e.toString());
       }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.d(TAG, "response : " + response + "    " + String.valueOf(id));
            switch (id) {
                // Favorite status: the checkbox mirrors isIsFav from the server, and only then are
                // user toggles acted on.
                case DetailTabPresenter.DETAIL.info:
                    DetailTabPresenter.FavoriteStandard favorites = JSON.parseObject(response, DetailTabPresenter.FavoriteStandard.class);
                    detailBottomBarCollection.setChecked(favorites.getData().isIsFav());
                    init = true;
                    break;
                // On CommentListActivity a floor comment is sent with reply_id. Everywhere else a
                // top-level comment is sent with parent. Both use the ssid and uid returned by
                // createUser.
                case DetailTabPresenter.DETAIL.createUser:
                    CreateUser user = JSON.parseObject(response, CreateUser.class);
                    LogUtils.d(TAG, token + "   " + topic_id + "    " + dialog.getText() + "   " + parent);
                    if (getActivity() instanceof CommentListActivity) {
                        presenter.sendFloorComment(callback, topic_id, dialog.getText(), user.getData().getSsid(), user.getData().getUid(), reply_id);
                    } else {
                        presenter.sendComment(callback, topic_id, dialog.getText(), user.getData().getSsid(), user.getData().getUid(), parent);
                    }

                    break;
                case DetailTabPresenter.DETAIL.sendComment:
                    LogUtils.d(TAG, "response777777777:" + response + "    " + String.valueOf(id));
                    responseComment(response);


                    break;
                case DetailTabPresenter.DETAIL.sendFloorComment:
                    LogUtils.d(TAG, "response777777777:" + response + "    " + String.valueOf(id));
                    responseFloorComment(response);
                    break;
            }
        }
    };
    /**
     * Reply model for createUser, whose data holds the ssid and uid needed to post a comment.
     */
    public static class CreateUser extends FansCommentBean<CreateUser.Uid> {
        public static class Uid {
            private String ssid;
            private String uid;

            public String getSsid() {
                return ssid;
            }

            public void setSsid(String ssid) {
                this.ssid = ssid;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }

    /**
     * ret 0 means success: the dialog is cleared and closed, the badge rises by one (for example 5
     * becomes 6), and the new comment data is posted for list refresh. Any other ret shows a retry
     * toast.
     */
    private void responseComment(String response) {
        CommentbackMessage commentbackMessage = JSON.parseObject(response, CommentbackMessage.class);
        if (commentbackMessage.getRet() == 0) {
            LogUtils.d(TAG, "commentbackMessage: " + JSON.toJSONString(commentbackMessage));
            showDetail();
            //需要一个eventbus还标记重新加载list集合里的内容
            messages.setMessageNumber(messages.getMessageNumber()+1);
            EventBus.getDefault().post(new NewsRefreshEventBus(commentbackMessage.getData()));
        } else {
            Toast.makeText(getActivity(), "您的评论提交失败,请重试！", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same as responseComment, but the badge is left unchanged and the refresh event is tagged
     * "floor".
     */
    private void responseFloorComment(String response) {
        CommentbackMessage commentbackMessage = JSON.parseObject(response, CommentbackMessage.class);
        if (commentbackMessage.getRet() == 0) {
            LogUtils.d(TAG, "commentbackMessage: " + JSON.toJSONString(commentbackMessage));
            showDetail();
            //需要一个eventbus还标记重新加载list集合里的内容
            EventBus.getDefault().post(new NewsRefreshEventBus("floor",commentbackMessage.getData()));
        } else {
            Toast.makeText(getActivity(), "您的评论提交失败,请重试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reply model shared by both comment-send requests; only its ret and data are read here.
     */
    public static class CommentbackMessage extends FansCommentBean<FansCommentBean.DataEntityX.DataEntity> {

    }
}
