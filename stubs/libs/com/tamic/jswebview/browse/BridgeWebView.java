// Stand-in for the JsWebView library (com.tamic.jswebview), not served by the registry: the WebView inside
// ProgressBarWebView.
package com.tamic.jswebview.browse;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
