package com.solmelio.studio.newmedia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

/**
 * A BaseFragment subscribed to EventBus while its view exists. It registers only after
 * BaseFragment has bound the views and run initView, so sticky events delivered on registration
 * find the views and the presenter ready. Subclasses must declare at least one @Subscribe method.
 */
public abstract class BaseEventBusFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
