// Stand-in for the JsWebView library (com.tamic.jswebview), not served by the registry: the WebViewClient base
// class that adds request headers to page loads and replaces a failed page with an error page.
package com.tamic.jswebview.browse;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

public class JsWeb {

    private JsWeb() {
    }

    public abstract static class CustomWebViewClient extends WebViewClient {
        protected final BridgeWebView webView;

        public CustomWebViewClient(BridgeWebView webView) {
            this.webView = webView;
        }

        /** The URL to load instead of url after it failed to load; null loads nothing. */
        public abstract String onPageError(String url);

        /** Extra request headers for loading url; null for none. */
        public abstract Map<String, String> onPageHeaders(String url);

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Map<String, String> headers = onPageHeaders(url);
            if (headers == null || headers.isEmpty()) {
                return false;
            }
            view.loadUrl(url, headers);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            String errorUrl = onPageError(failingUrl);
            // An error page that fails itself is not loaded again.
            if (errorUrl != null && !errorUrl.equals(failingUrl)) {
                view.loadUrl(errorUrl);
            }
        }
    }
}
