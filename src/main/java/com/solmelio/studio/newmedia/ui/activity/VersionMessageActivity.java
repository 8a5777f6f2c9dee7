/*
 * Fills one text view with the app's version name from BuildConfig, formatted through
 * R.string.version_message_version, under a toolbar titled from R.string.version_message_title.
 */
package com.solmelio.studio.newmedia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solmelio.studio.newmedia.BuildConfig;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.ui.activity.base.ToolBarActivity;

/**
 * Shows the app's name and version.
 */
public class VersionMessageActivity extends ToolBarActivity {

    /**
     * Needs no extras; the screen reads everything from resources and BuildConfig.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VersionMessageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_message);
        // Must follow setContentView, since initToolbar finds R.id.toolbar in that layout; the
        // version text is set after it.
        initToolbar(getString(R.string.version_message_title));
        ((TextView) findViewById(R.id.tv_version_message_version))
                .setText(getString(R.string.version_message_version, BuildConfig.VERSION_NAME));
    }
}
