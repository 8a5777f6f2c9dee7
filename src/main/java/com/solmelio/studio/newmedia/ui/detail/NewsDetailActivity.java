/*
 * Shows a news article screen. The list item arrives as a JSON string extra under "bean" and is
 * parsed back in onCreate. That item titles the toolbar, goes to a NewsDetailPresenter, and is
 * posted as a sticky NewsEntityEventBus. When a NewsDetailEventBus arrives, setDetail parses the
 * article body and fills a Properties set with article, column and share fields, adding the phone
 * key when logged in, then reports it through ShareUtils.onBrowseBtnClick. The share menu item
 * reuses the body and properties that setDetail stored.
 */
package com.solmelio.studio.newmedia.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.event.NewsDetailEventBus;
import com.solmelio.studio.newmedia.event.NewsEntityEventBus;
import com.solmelio.studio.newmedia.model.detail.ArticleBodyBean;
import com.solmelio.studio.newmedia.model.detail.DataNewsBean;
import com.solmelio.studio.newmedia.ui.activity.base.EventToolBarActivity;
import com.solmelio.studio.newmedia.ui.features.BaseNewslistEntity;
import com.solmelio.studio.newmedia.ui.features.FeaturesBean;
import com.solmelio.studio.newmedia.ui.presenter.NewsDetailPresenter;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.ShareUtils;

import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsDetailActivity extends EventToolBarActivity {
    private static final String TAG = "NewsDetailActivity";
    /**
     * Created once by register and kept for the life of the activity.
     */
    private NewsDetailPresenter presenter;
    /**
     * Parsed from the intent in onCreate; setDetail reads its id and title.
     */
    private BaseNewslistEntity bean;
    private ArticleBodyBean detailBean;
    /**
     * Shared by setDetail and the share menu; each detail event overwrites the same keys.
     */
    private Properties prop = new Properties();

    public NewsDetailActivity() {
    }

    /**
     * Serializes the item with fastjson so it can travel as a string extra, then plays the push
     * transition.
     */
    public static void start(Activity activity, FeaturesBean.ColumnsEntity.NewslistEntity bean) {
        LogUtils.d(TAG, "Activity start: ");
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("bean", JSON.toJSONString(bean));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_enter, R.anim.push_exit);
    }

    /**
     * Works from any Context; one that is not an Activity has no task to start into, so the intent
     * gets FLAG_ACTIVITY_NEW_TASK and no transition is played.
     */
    public static void start(Context context, BaseNewslistEntity bean) {
        LogUtils.d(TAG, "Context start: ");
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("bean", JSON.toJSONString(bean));
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_enter, R.anim.push_exit);
        } else {
            // setFlags replaces any flags already on the intent rather than adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * POSTING delivers on the thread that posted the event, so this runs wherever the detail was
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void setDetail(NewsDetailEventBus busData) {
        DataNewsBean data = busData.detail.getData();
        // The response carries the article as a JSON string, parsed here into the body bean that
        // sharing uses later.
        detailBean = JSON.parseObject(data.getArticle(), ArticleBodyBean.class);
        // Id and title come from the intent item, column fields from the response data, and url
        // and publish date from the parsed body.
        prop.setProperty("articleid", bean.getArticleId());
        prop.setProperty("title", bean.getTitle());
        prop.setProperty("column", data.getColumnTitle());
        prop.setProperty("columnid", data.getColumnId());
        prop.setProperty("url", detailBean.getShareLink());
        prop.setProperty("publishdate", detailBean.getPublishTime());
        SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        String status = sp.getString("statue","Dont");
        // The phone key is added only when "statue" is "OK". A missing preference reads as
        // "Dont", which counts as not OK.
        if (status.equals("OK")) {
            String loginkey = sp.getString("loginkey","");
            prop.setProperty("phoneno", loginkey);
        }
        ShareUtils.onBrowseBtnClick(prop);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        // Must run before initToolbar and register, since both read bean.
        getObjectIntent();
        initToolbar(bean.getTitle());
        register();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        // Returning true makes the share menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Shares with the body and properties that setDetail stored.
        if (i == R.id.share) {
            //分享
            ShareUtils.showShareApp(detailBean,prop);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void register() {
        // The null check keeps a single presenter if register is reached again.
        if (presenter == null) {
            presenter = new NewsDetailPresenter(this,bean);
        }

        // Sticky, so subscribers that register after this post still receive the current item.
        EventBus.getDefault().postSticky(new NewsEntityEventBus(bean));
    }

    private void getObjectIntent() {
        // Always parses as the NewslistEntity subclass, whichever start overload built the extra.
        bean = JSON.parseObject(getIntent().getStringExtra("bean"), FeaturesBean.ColumnsEntity.NewslistEntity.class);
    }

    @Override
    public void onBackPressed() {

        // Fragments get the back press first; the activity only goes back when none of them
        // consumed it.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }
}
