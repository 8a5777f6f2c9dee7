/*
 * Base for the app's fragments. onCreateView asks the subclass for its layout through prepareUI,
 * binds the annotated colors and the optional search click to it, then calls initView. loadData
 * runs later, once the host activity is created, and does nothing unless overridden. Helpers style
 * a stub-inflated header and a tab layout with the bound colors.
 */
package com.solmelio.studio.newmedia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.app.VersionBean;
import com.solmelio.studio.newmedia.ui.search.SearchTemporaryActivity;

public abstract class BaseFragment extends Fragment {
    public final String TAG = this.getClass().getSimpleName();
    @BindColor(R.color.white)
    int colorWhite;
    @BindColor(R.color.colorAccent)
    int indicatorColor;
    @BindColor(R.color.broke)
    int broke;
    public Toolbar toolbar;
    public VersionBean.TabsEntity tab;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = prepareUI(inflater, container);
        // Binding needs the view returned by prepareUI and must finish before initView, which may
        // use bound fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    /**
     * 自定义 ui 处理逻辑
     */
    protected abstract View prepareUI(LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void initView();

    protected void loadData() {

    }


    public void initNavStyle(View view) {
        ViewStub viewStub = view.findViewById(R.id.viewStub1);
        // tv_title and header can only be found after inflate; a second call on the same view
        // fails because the stub is removed by the first inflate.
        viewStub.inflate();
        TextView tvTitle = view.findViewById(R.id.tv_title);
        view.findViewById(R.id.header).setBackgroundColor(getResources().getColor(R.color.colorAccent));
        tvTitle.setBackgroundResource(R.drawable.hot_logo);
    }

    public void initTabLayoutStyle(TabLayout tabLayout) {
        // Unselected tabs use broke, the selected tab and indicator use indicatorColor.
        tabLayout.setTabTextColors(broke, indicatorColor);
        tabLayout.setSelectedTabIndicatorColor(indicatorColor);
    }

    @OnClick(R.id.nav_main_right_search)
    @Optional
    public void onSearchViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nav_main_right_search:
                SearchTemporaryActivity.start(getActivity());
                break;
        }
    }

}
