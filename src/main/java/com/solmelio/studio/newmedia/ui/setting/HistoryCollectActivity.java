/*
 * Shows a paged list of collected items in an EasyRecyclerView, driven by CollectListsPresenter
 * with login values read from the "login" SharedPreferences. The presenter serves as both the
 * refresh and load-more listener. It refreshes once on create and again on each onRestart, so the
 * list reloads whenever the user returns to this stopped screen.
 */
package com.solmelio.studio.newmedia.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.adapter.recycler.RecyclerViewCollectAdapter;
import com.solmelio.studio.newmedia.ui.activity.base.ToolBarActivity;
import com.solmelio.studio.newmedia.ui.presenter.CollectListsPresenter;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.SizeUtils;

public class HistoryCollectActivity extends ToolBarActivity {

    private static final String TAG = "HistoryCollectActivity";
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private CollectListsPresenter presenter;
    private RecyclerArrayAdapter adapter;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HistoryCollectActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_enter, R.anim.push_exit);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.d(TAG, "onRestart:");
        // presenter is always set here, because onRestart only follows an onStop, which comes
        // after onCreate.
        presenter.onRefresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d(TAG, "onStart:");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        ButterKnife.bind(this);
        initToolbar();
        initRecycler();
    }

    private void initRecycler() {
        // Fallbacks used when a key is missing: token "NO", loginkey "loginkey", SiteID "2".
        SharedPreferences sharedPreferences_login = getSharedPreferences("login", Context.MODE_PRIVATE);
        String token = sharedPreferences_login.getString("token", "NO");
        String loginKey = sharedPreferences_login.getString("loginkey", "loginkey");
        String siteID = sharedPreferences_login.getString("SiteID", "2");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter field is assigned inside the constructor call, so the presenter and the list
        // share one adapter instance.
        presenter = new CollectListsPresenter(recyclerView, adapter = new RecyclerViewCollectAdapter(this), token, loginKey, siteID);
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#E5E5E5"), SizeUtils.dip2px(this, 0.2f));
        // Unlike the search screen, no divider is drawn under the last row.
        itemDecoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);

        recyclerView.setEmptyView(R.layout.view_news_empty);
        adapter.setNoMore(R.layout.view_nomore);
        // Reaching the view_more row asks the presenter for more; view_nomore appears once no more
        // is reported.
        adapter.setMore(R.layout.view_more, presenter);
        // Pull-to-refresh goes to the same presenter.
        recyclerView.setRefreshListener(presenter);
        // Initial load when the screen is created.
        presenter.onRefresh();
    }

}
