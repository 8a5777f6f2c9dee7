package com.solmelio.studio.newmedia.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.ui.features.FeaturesBean;
import com.solmelio.studio.newmedia.ui.fragment.FragmentFour;
import com.solmelio.studio.newmedia.ui.fragment.LiveItemFragment;
import com.solmelio.studio.newmedia.ui.home.HomeFragment;
import com.solmelio.studio.newmedia.ui.home.HomeNewsListFragment;

/**
 * Main screen: the 首页, 直播 and 我的 tabs, switched by the bottom bar. The three fragments are
 * added once and then only shown or hidden, so each keeps its state while another tab is open.
 */
public class SkinMainActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String[] TAGS = {"home", "live", "mine"};

    private final Fragment[] fragments = new Fragment[3];
    private final TextView[] tabs = new TextView[3];
    private int current = -1;

    /**
     * An Activity context is finished after the start, so back does not return to the splash,
     * guide or ad screen; any other context (the push handler) needs a new task.
     */
    public static void start(Context context) {
        start(context, null);
    }

    /**
     * With an article, the main screen opens it on top of itself once created (the push click).
     */
    public static void start(Context context, FeaturesBean.ColumnsEntity.NewslistEntity article) {
        Intent intent = new Intent(context, SkinMainActivity.class);
        if (article != null) {
            intent.putExtra("article", JSON.toJSONString(article));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_main);

        tabs[0] = findViewById(R.id.tab_main_home);
        tabs[1] = findViewById(R.id.tab_main_live);
        tabs[2] = findViewById(R.id.tab_main_mine);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }

        // After a re-creation the fragment manager already holds the fragments.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = manager.findFragmentByTag(TAGS[i]);
            if (fragments[i] == null) {
                fragments[i] = newTabFragment(i);
                transaction.add(R.id.fl_main_container, fragments[i], TAGS[i]);
            }
        }
        transaction.commitNow();
        select(0);

        String article = getIntent().getStringExtra("article");
        if (article != null) {
            HomeNewsListFragment.openArticleDetail(this, JSON.parseObject(article, FeaturesBean.ColumnsEntity.NewslistEntity.class));
        }
    }

    private Fragment newTabFragment(int index) {
        switch (index) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return LiveItemFragment.newInstance();
            default:
                return new FragmentFour();
        }
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                select(i);
            }
        }
    }

    private void select(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.colorAccent : R.color.broke));
        }
        transaction.commitNow();
        current = index;
    }
}
