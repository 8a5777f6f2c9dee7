/*
 * An adapter whose rows, for every view type, are FeatureRecyclerViewAdapter.BigOnePicViewHolder
 * instances built on the parent. The items themselves are held and bound by the base
 * RecyclerArrayAdapter.
 */
package com.solmelio.studio.newmedia.adapter.recycler;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solmelio.studio.newmedia.ui.home.FeatureRecyclerViewAdapter;

/**
 * 自定义recyclerview 标题和图集显示
 */
public class RecyclerViewAtlasAdapter extends RecyclerArrayAdapter {

    public static final String TAG = "RecyclerViewVideoAdapter";

    public RecyclerViewAtlasAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return  new FeatureRecyclerViewAdapter.BigOnePicViewHolder(parent);

    }

}
