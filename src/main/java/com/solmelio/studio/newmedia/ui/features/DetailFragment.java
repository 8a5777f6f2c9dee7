/*
 * Fragment that shows a title and a block of text, both passed in through its arguments bundle.
 * newInstance stores them under the keys "title" and "info", and initView reads the same keys
 * back. Because they are kept as arguments, the values come back when the framework recreates the
 * fragment.
 */
package com.solmelio.studio.newmedia.ui.features;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.ui.fragment.BaseFragment;

public class DetailFragment extends BaseFragment {


    public static DetailFragment newInstance(String title, String info) {
        Bundle bundle = new Bundle();
        DetailFragment fragment = new DetailFragment();
        bundle.putString("info", info);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View prepareUI(LayoutInflater inflater, @Nullable ViewGroup container) {
        // The null parent means the layout is inflated without being attached to the container.
        return inflater.inflate(R.layout.fragment_detail, null);
    }

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void initView() {
        // The keys must match the ones newInstance writes.
        title.setText(getArguments().getString("title"));
        tv.setText(getArguments().getString("info"));
    }

}
