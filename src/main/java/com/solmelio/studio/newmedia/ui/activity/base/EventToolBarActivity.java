package com.solmelio.studio.newmedia.ui.activity.base;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

/**
 * A ToolBarActivity subscribed to EventBus from onCreate until onDestroy; subclasses must declare
 * at least one @Subscribe method.
 */
public abstract class EventToolBarActivity extends ToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
