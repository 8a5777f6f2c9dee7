// Stand-in for the JsWebView library (com.tamic.jswebview), not served by the registry: a thin horizontal
// progress bar over a BridgeWebView, moved by the view's own WebChromeClient.
package com.tamic.jswebview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tamic.jswebview.browse.BridgeWebView;
import com.tamic.jswebview.browse.JsWeb;

import java.util.Map;

public class ProgressBarWebView extends LinearLayout {
    private final ProgressBar progressBar;
    private final BridgeWebView webView;
    private JsWeb.CustomWebViewClient webViewClient;

    public ProgressBarWebView(Context context) {
        this(context, null);
    }

    public ProgressBarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        webView = new BridgeWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
            }
        });
    }

    public BridgeWebView getWebView() {
        return webView;
    }

    public void setWebViewClient(JsWeb.CustomWebViewClient client) {
        this.webViewClient = client;
        webView.setWebViewClient(client);
    }

    /** Loads url with the headers the WebViewClient gives for it. */
    public void loadUrl(String url) {
        Map<String, String> headers = webViewClient != null ? webViewClient.onPageHeaders(url) : null;
        if (headers != null) {
            webView.loadUrl(url, headers);
        } else {
            webView.loadUrl(url);
        }
    }
}
