/*
 * Search screen that takes a keyword from the search field or from a list of saved past keywords,
 * stores each new keyword through LitePal, and hands it to SearchUarPresenter to fill a result
 * list. One EasyRecyclerView is shared between both lists. When saved keywords exist, it starts on
 * the history adapter, which has a title header and a footer that either shows all entries or
 * clears them. It switches to the result adapter as soon as a search runs. The check flag links
 * initHistory and the footer to pick the footer label, and tapping a result opens it in
 * WebViewContentActivity.
 */
package com.solmelio.studio.newmedia.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.cache.KeyboardCache;
import com.solmelio.studio.newmedia.ui.activity.base.ToolBarActivity;
import com.solmelio.studio.newmedia.ui.detail.WebViewContentActivity;
import com.solmelio.studio.newmedia.ui.presenter.SearchUarPresenter;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.SizeUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SearchTemporaryActivity extends ToolBarActivity {
    private static final String TAG = "SearchTemporaryActivity";

    @BindView(R.id.et_search)
    MaterialEditText materialEditText;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * Result list adapter; built in initResult and paired with the presenter, which fills it.
     */
    private ResultUarAdapter adapter;
    /**
     * Receives the query through setQuery, reloads on onRefresh, and also serves as the adapter's
     * load-more listener.
     */
    private SearchUarPresenter presenter;
    /**
     * Up to ten saved keywords, as last read from the database.
     */
    private List<KeyboardCache> historyKeywords;
    /**
     * Adapter for the history list; stays null when no keywords were saved at startup.
     */
    private ResultHistoryUarAdapter adapterHistory;
    /**
     * True when the whole history is listed (it fits in the first page of five, or was expanded),
     * so the footer is in "clear" mode instead of "show all".
     */
    private boolean check = false;
    /**
     * Header row for the history list: it only inflates the title cell and binds nothing.
     */
    private RecyclerArrayAdapter.ItemView headerItemView = new RecyclerArrayAdapter.ItemView() {
        @Override
        public View onCreateView(ViewGroup parent) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_search_list_uar_title, parent, false);
        }

        @Override
        public void onBindView(View headerView) {
        }
    };

    /**
     * Toolbar action that closes the soft keyboard first, then behaves like the back key.
     */
    private OnToolbarClickListener onToolbarClickListener = new OnToolbarClickListener() {
        @Override
        public void onClick(View view) {
            LogUtils.d(TAG, "onToolbarClickListener ");
            hideInput();
            onBackPressed();
        }
    };

    /**
     * Opens this screen from another activity; calling overridePendingTransition right after
     * startActivity sets the enter and exit animations for this switch.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SearchTemporaryActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_enter, R.anim.push_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_temporary);
        // Binding must come before the init methods, which all use recyclerView or the search
        // field.
        ButterKnife.bind(this);
        initToolbar();
        initView();
        // initResult runs before initHistory because initHistory may put adapter on the list or
        // use it from a history click, and adapter would still be null otherwise.
        initResult();
        initHistory();

        setListener(onToolbarClickListener);
    }

    private void initHistory() {
        // Reads at most 10 rows. For example, with 8 saved keywords the list shows 5 now, and the
        // footer offers the full 8.
        historyKeywords = DataSupport.limit(10).find(KeyboardCache.class);
        if (!historyKeywords.isEmpty()) {
            List list;
            // With five or fewer entries nothing is hidden, so check marks the list as complete
            // and the footer shows CLEAN.
            if (historyKeywords.size() <= 5) {
                check = true;
                list = new ArrayList(historyKeywords);
            } else {
                list = new ArrayList(historyKeywords.subList(0, 5));
            }
            adapterHistory = new ResultHistoryUarAdapter(getApplicationContext());
            // Raw pixel padding, applied only in history mode.
            recyclerView.setPadding(20, 20, 20, 20);
            recyclerView.setAdapter(adapterHistory);
            // Header and footer are added before the items so they wrap the list from its first
            // layout.
            adapterHistory.addHeader(headerItemView);
            adapterHistory.addFooter(footerItemView);
            adapterHistory.addAll(list);
            adapterHistory.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    LogUtils.d(TAG, "onItemClick" + position);
                    hideInput();
                    // Swaps to the result adapter before searching, so results replace the history
                    // rows.
                    recyclerView.setAdapter(adapter);
                    String keyword = adapterHistory.getItem(position).getKeyboard();
                    refresh(keyword);
                }
            });
        } else {
            recyclerView.setAdapter(adapter);
        }
    }

    @OnEditorAction(R.id.et_search)
    boolean EditTextAction(int action) {
        // Only the search key with non-empty text starts a search; other actions and empty input
        // pass through untouched.
        if (action == EditorInfo.IME_ACTION_SEARCH && materialEditText.getText() != null && !TextUtils.isEmpty(materialEditText.getText())) {
            LogUtils.d(TAG, "noEmpty: " + materialEditText.getText());
            hideInput();
            recyclerView.setAdapter(adapter);
            refresh(materialEditText.getText().toString());
        }
        // Returning false leaves the event unconsumed, so the default handling of the action still
        // runs.
        return false;
    }

    private void initResult() {
        adapter = new ResultUarAdapter(this);
        // The presenter is given the list view and the same adapter it will fill.
        presenter = new SearchUarPresenter(recyclerView, adapter);
        adapter.setNoMore(R.layout.view_nomore);
        // The presenter is also the load-more listener, so reaching the view_more row asks it for
        // the next page.
        adapter.setMore(R.layout.view_more, presenter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.d(TAG, "onItemClick" + position);
                ResultUarAdapter.ResultUarBean.ResultListEntity listEntity = adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), WebViewContentActivity.class);
                // The target screen gets the click URL plus the whole entity serialized as
                // fastjson text.
                intent.putExtra("url", listEntity.getClickUrl());
                intent.putExtra("json", JSON.toJSONString(listEntity));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // Light grey divider whose thickness is 0.2f passed through SizeUtils.dip2px.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#E5E5E5"), SizeUtils.dip2px(getApplicationContext(), 0.2f));
        // Dividers skip header and footer rows but are drawn under the last item.
        itemDecoration.setDrawHeaderFooter(false);
        itemDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setEmptyView(R.layout.view_empty_search);
        recyclerView.setErrorView(R.layout.view_none);
        // Starts on the error view, the view_none layout; the CLEAN footer action returns the list
        // to this same view.
        recyclerView.showError();
    }

    private void refresh(String query) {
        //本地存一份
        List<KeyboardCache> keyWord = DataSupport.where("keyboard = ?", query).find(KeyboardCache.class);
        if (keyWord.isEmpty()) {
            KeyboardCache keyboard = new KeyboardCache();
            keyboard.setKeyboard(query);
            keyboard.save();
        }

        // The query must be set before onRefresh so the reload uses it.
        presenter.setQuery(query);
        presenter.onRefresh();
    }

    public void hideInput() {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if the user explicitly forced it open.
        imm.hideSoftInputFromWindow(materialEditText.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Footer row that toggles between ALL (expand the history) and CLEAN (delete it); the label
     * text itself selects the action on click.
     */
    private RecyclerArrayAdapter.ItemView footerItemView = new RecyclerArrayAdapter.ItemView() {
        private static final String CLEAN = "清空搜索记录";
        private static final String ALL = "全部搜索记录";
        // Footer text view, reassigned on every bind; the click handler reads this field.
        private CheckedTextView tvCellNewsListTitle;

        @Override
        public View onCreateView(ViewGroup parent) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_search_list_uar_total, parent, false);
        }

        @Override
        public void onBindView(View footerView) {
            //获取一些view对象，给它们添加data等
            tvCellNewsListTitle = footerView.findViewById(R.id.tv_cell_news_list_title);
            // Rebinding restores the label from check, which is set once all entries are listed.
            tvCellNewsListTitle.setChecked(check);
            tvCellNewsListTitle.setText(check ? CLEAN : ALL);
            tvCellNewsListTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.d(TAG, "onViewClicked " + tvCellNewsListTitle.getText());
                    String text = tvCellNewsListTitle.getText().toString();
                    // Switches on the displayed label, so the label and check must agree for the
                    // right branch to run.
                    switch (text) {
                        case ALL:
                            // Set first, so any rebind triggered by addAll already shows CLEAN.
                            check = true;
                            adapterHistory.clear();
                            // Read again, so rows deleted meanwhile stay gone.
                            historyKeywords = DataSupport.limit(10).find(KeyboardCache.class);
                            adapterHistory.addAll(historyKeywords);
                            // Posted to the view's queue so the label and keyboard change after
                            // the current click handling ends.
                            tvCellNewsListTitle.post(new Runnable() {
                                @Override
                                public void run() {
                                    tvCellNewsListTitle.setText(CLEAN);
                                    hideInput();
                                }
                            });
                            break;
                        case CLEAN:
                            // Removes every saved keyword, not only the ones shown.
                            DataSupport.deleteAll(KeyboardCache.class);
                            adapterHistory.clear();
                            recyclerView.showError();
                            hideInput();
                            break;
                    }
                }
            });
        }
    };
}
