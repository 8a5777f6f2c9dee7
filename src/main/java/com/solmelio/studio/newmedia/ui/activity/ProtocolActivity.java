/*
 * Opens the agreement screen with a toolbar titled from R.string.protocol_title; the layout
 * supplies the text.
 */
package com.solmelio.studio.newmedia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.ui.activity.base.ToolBarActivity;

/**
 * The user agreement 《用户许可协议》, plain text from R.string.protocol_text.
 */
public class ProtocolActivity extends ToolBarActivity {

    /**
     * Plain start with no extras, since the screen reads no input.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ProtocolActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        // Must follow setContentView, because initToolbar looks up the toolbar views in the
        // inflated layout.
        initToolbar(getString(R.string.protocol_title));
    }
}
