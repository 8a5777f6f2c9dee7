/*
 * Shows a web page inside a toolbar screen and lets the user share it. The static start overloads
 * put the URL, title, image URL and, optionally, a Properties object as JSON into intent extras.
 * onCreate reads them back through prepareGetIntent, sets up the toolbar and its back listener,
 * then after a 50 ms delay prepareUI installs the web client and loads the URL. After each page
 * finishes loading, the toolbar title is reset from that page's URL. The share button is visible
 * only when Properties arrived, and sharing reuses the fields read from the intent.
 */
package com.solmelio.studio.newmedia.ui.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.ui.activity.base.ToolBarActivity;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.ShareUtils;
import com.tamic.jswebview.browse.JsWeb.CustomWebViewClient;
import com.tamic.jswebview.view.ProgressBarWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.Properties;

public class H5Activity extends ToolBarActivity {


    @BindView(R.id.wv_ad_webivew_webview)
    ProgressBarWebView mContentWebView;

    private static final String TAG = "H5Activity";
    private String titleurl;
    private String title;
    private String ImageUrl;
    /**
     * Null unless the intent carried a "Properties" extra; it decides whether the share button is
     * visible and is handed to ShareUtils.
     */
    private Properties prop;

    @BindView(R.id.toolbar_title)
    TextView titleTextView;
    @BindView(R.id.share)
    TextView share;

    /**
     * The toolbar back action steps back through the web history first and closes the screen only
     * when there is no earlier page.
     */
    private OnToolbarClickListener listener = new
            OnToolbarClickListener() {
                @Override
                public void onClick(View view) {
                    if(mContentWebView.getWebView().canGoBack()){
                        mContentWebView.getWebView().goBack();
                    }else {
                        finish();
                    }

                }
            };

    /**
     * Properties is serialized to a JSON string with fastjson so it fits in an extra;
     * prepareGetIntent parses it back into a Properties object.
     */
    public static void start(Activity activity, String adurl, String name,  String ImageUrl, Properties prop) {
        Intent intent = new Intent(activity, H5Activity.class);
        intent.putExtra("titleurl_key", adurl);
        intent.putExtra("title_key", name);
        intent.putExtra("ImageUrl_key", ImageUrl);
        intent.putExtra("Properties", JSON.toJSONString(prop));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_enter, R.anim.push_exit);

    }

    /**
     * Without Properties, the opened screen hides the share button.
     */
    public static void start(Activity activity, String adurl, String name, String ImageUrl) {
        Intent intent = new Intent(activity, H5Activity.class);
        intent.putExtra("titleurl_key", adurl);
        intent.putExtra("title_key", name);
        intent.putExtra("ImageUrl_key", ImageUrl);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_enter, R.anim.push_exit);

    }

    public static void start(Context context, String adurl, String name,  String ImageUrl, Properties prop) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("titleurl_key", adurl);
        intent.putExtra("title_key", name);
        intent.putExtra("ImageUrl_key", ImageUrl);
        intent.putExtra("Properties", JSON.toJSONString(prop));
        context.startActivity(intent);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is not an Activity; the
     * other Context overload does not set it.
     */
    public static void start(Context context, String adurl, String name, String ImageUrl) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("titleurl_key", adurl);
        intent.putExtra("title_key", name);
        intent.putExtra("ImageUrl_key", ImageUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adwebview);
        ButterKnife.bind(this);
        // Must run before initToolbar, because the title passed there is read from the intent.
        prepareGetIntent();
        initToolbar(title);
        setListener(listener);
        // The page is not set up or loaded until 50 ms later, on this thread's Handler, after
        // onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                prepareUI();

            }
        }, 50);
        // prop has already been filled in by prepareGetIntent, so the share button appears only if
        // the Properties extra was supplied.
        share.setVisibility(prop==null?View.GONE:View.VISIBLE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed first, then the WebView is destroyed and can no longer be used.
        mContentWebView.removeAllViews();
        mContentWebView.getWebView().destroy();

    }

    private void prepareUI() {
        mContentWebView.setWebViewClient(new CustomWebViewClient(mContentWebView.getWebView()) {
            @Override
            public String onPageError(String url) {
                LogUtils.d(TAG, "onPageError: " + url);
                return "file:///android_asset/error.html";
            }

            @Override
            public Map<String, String> onPageHeaders(String url) {
                return null;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.d(TAG, "onPageFinished: " + url);
                // The "name=weather" test must come before the general "name" test, otherwise the
                // weather page would get its decoded parameter as the title instead of the fixed
                // label. Pages with no "name" in the URL fall back to the title from the intent.
                if (url.contains("name=weather")) {
                    titleTextView.setText("天气");

                } else if (url.contains("name")) {
                    try {
                        // Takes everything after the last "name=", including any later parameters;
                        // e.g. "a?x=1&name=%E6%96%B0" gives "%E6%96%B0", decoded as UTF-8. A URL
                        // holding "name" but no "name=" keeps the whole URL as the title. A malformed
                        // escape such as "%E6%8" leaves the title as it was.
                        String[] urls = url.split("name=");
                        String names = urls[urls.length - 1];
                        titleTextView.setText(URLDecoder.decode(names, "utf-8"));

                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                } else {
                    titleTextView.setText(title);
                }
            }
        });
        // JavaScript and DOM storage are switched on before loadUrl, so the first page already
        // runs with them.
        mContentWebView.getWebView().getSettings().setJavaScriptEnabled(true);
        mContentWebView.getWebView().getSettings().setDomStorageEnabled(true);
        mContentWebView.loadUrl(titleurl);
    }

    /**
     * Any of the extras may be missing, in which case the field stays null. When Properties is
     * present it is parsed and reported to ShareUtils.onBrowseBtnClick once for each time the
     * screen is created.
     */
    private void prepareGetIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            titleurl = intent.getStringExtra("titleurl_key");
            title = intent.getStringExtra("title_key");
            ImageUrl = intent.getStringExtra("ImageUrl_key");

            if(intent.getStringExtra("Properties")!=null){
                prop = JSON.parseObject( intent.getStringExtra("Properties"),Properties.class);
                ShareUtils.onBrowseBtnClick(prop);
            }

            LogUtils.d(TAG, "titleurl: " + titleurl);
        }
    }

    @OnClick(R.id.share)
    public void onShareClick(View view){
        // Only the share view is bound to this handler, so only that case is handled.
        switch (view.getId()){
            case R.id.share:
                ShareUtils.showShareApp(title,titleurl,title,ImageUrl,prop);
                break;
        }
    }
}
