package com.solmelio.studio.newmedia.ui.activity.base;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.solmelio.studio.newmedia.R;

/**
 * Activity whose layout includes view_toolbar (Toolbar R.id.toolbar with TextView
 * R.id.toolbar_title). initToolbar must be called after setContentView; without a title it shows
 * the activity's label. The navigation icon goes to the listener if one is set, otherwise to
 * onBackPressed.
 */
public abstract class ToolBarActivity extends AppCompatActivity {

    private OnToolbarClickListener listener;

    public interface OnToolbarClickListener {
        void onClick(View view);
    }

    protected void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                } else {
                    onBackPressed();
                }
            }
        });
        ((TextView) findViewById(R.id.toolbar_title)).setText(getTitle());
    }

    protected void initToolbar(String title) {
        initToolbar();
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
    }

    protected void setListener(OnToolbarClickListener listener) {
        this.listener = listener;
    }
}
