// Stand-in for the Stonesun news SDK (com.stonesun.newssdk), not served by the registry: the content
// screen for a recommended item; shows the page at the "url" extra in a WebView below the
// subclass's own layout. "json" is the item's JSON text.
package com.stonesun.newssdk.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class ContentViewActivity extends Activity {

    public ContentViewActivity(String name) {
    }

    public String getJson() {
        return getIntent().getStringExtra("json");
    }

    public String getUrl() {
        return getIntent().getStringExtra("url");
    }

    /** Puts a WebView with the page below the layout set with setContentView. */
    public void showView() {
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        View layout = content.getChildAt(0);
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        if (layout != null) {
            content.removeView(layout);
            box.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        box.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        content.addView(box);
        webView.loadUrl(getUrl());
    }
}
