/*
 * Lists live items in an EasyRecyclerView fed by a LiveListsPresenter, which handles
 * pull-to-refresh and load-more and starts a refresh once setup is done. One Properties object
 * collects details for the web page. The presenter's callback adds column and columnid, each item
 * click adds the article fields and, when logged in, the phone key, and then H5Activity opens with
 * the article link, title, first image and these properties.
 */
package com.solmelio.studio.newmedia.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.adapter.recycler.RecyclerViewLiveAdapter;
import com.solmelio.studio.newmedia.ui.h5.H5Activity;
import com.solmelio.studio.newmedia.ui.presenter.LiveListsPresenter;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.Properties;

public class LiveItemFragment extends BaseFragment {
    private static final String TAG = "LiveItemFragment";

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private RecyclerViewLiveAdapter adapter;

    /**
     * Shared by every click and the presenter callback, so keys from earlier calls stay until
     * overwritten or removed.
     */
    private Properties prop = new Properties();
    private OnComeBackPropertiesListener onComeBackPropertiesListener = new OnComeBackPropertiesListener() {
        @Override
        public void onComeBack(String column, String columnId) {
            // Invoked by the presenter; the values are kept for every later item click.
            prop.setProperty("column", column);
            prop.setProperty("columnid", columnId);

        }
    };


    public static LiveItemFragment newInstance() {

        return new LiveItemFragment();
    }


    @Nullable
    @Override
    protected View prepareUI(LayoutInflater inflater, @Nullable ViewGroup container) {
        LogUtils.d(TAG, "LiveItemFragment");
        View view = inflater.inflate(R.layout.fragment_import, container, false);
        initNavStyle(view);
        return view;
    }

    @Override
    protected void loadData() {
    }


    @Override
    public void initView() {
        LiveListsPresenter presenter;
        // The adapter is assigned inline so the presenter, the recycler view and the click
        // listener all share one instance.
        presenter = new LiveListsPresenter(recyclerView, adapter = new RecyclerViewLiveAdapter(getActivity()),
                "http://media-test.example/zgsjbcs/json/zb/");
        presenter.setOnComeBackPropertiesListener(onComeBackPropertiesListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(12).build());
        recyclerView.setEmptyView(R.layout.view_news_empty);
        adapter.setNoMore(R.layout.view_nomore);
        // The presenter receives the load-more callbacks when the list reaches its end.
        adapter.setMore(R.layout.view_more, presenter);
        // The presenter also handles pull-to-refresh, so both paging and reload go through it.
        recyclerView.setRefreshListener(presenter);

        //点击事件
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.d(TAG, "onItemClick" + position);

                // getItem uses the adapter's data index for the clicked row.
                RecyclerViewLiveAdapter.NewsLiveEntity newsEntity = adapter.getItem(position);


                // These four keys are overwritten on each click, so the properties always describe
                // the clicked article.
                prop.setProperty("articleid", newsEntity.getArticleId());
                prop.setProperty("title", newsEntity.getTitle());
                prop.setProperty("url", newsEntity.getArticleLink());
                prop.setProperty("publishdate", newsEntity.getPublishTime());


                SharedPreferences sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
                // The default "Dont" treats an absent status as logged out. The phone key is added
                // only when the user is logged in, and removed again from prop when not.
                if (sp.getString("statue", "Dont").equals("OK")) {
                    String phoneno = sp.getString("loginkey", "");
                    prop.setProperty("phoneno", phoneno);
                } else {
                    prop.remove("phoneno");
                }


                // The first image URL is used as the page image; a row without images passes none.
                H5Activity.start(getContext(), newsEntity.getArticleLink(), newsEntity.getTitle(),newsEntity
                        .getImageUrls().isEmpty() ? null : newsEntity.getImageUrls().get(0),prop);
            }
        });



        //自动刷新
        presenter.onRefresh();

    }

    /**
     * Lets the presenter hand column details back to the fragment without knowing about prop.
     */
    public interface OnComeBackPropertiesListener {
        void onComeBack(String column, String columnId);
    }
}
