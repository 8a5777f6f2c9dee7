/*
 * Sends asynchronous HTTP requests through the OkHttpUtils library from the single shared
 * instance: get logs the URL and executes a GET, while post copies the map into form fields before
 * executing. Both hand the caller's StringCallback straight to the library.
 */
package com.solmelio.studio.newmedia.utils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

/**
 * 网络请求：异步 GET 与表单 POST，结果在主线程回调。
 */
public class NetworkUtils {

    private static final String TAG = "NetworkUtils";

    public static final NetworkUtils shared = new NetworkUtils();

    private NetworkUtils() {
    }

    public void get(String url, StringCallback callback) {
        LogUtils.d(TAG, "GET " + url);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(callback);
    }

    public void post(String url, Map<String, String> params, StringCallback callback) {
        LogUtils.d(TAG, "POST " + url);
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        // Each map entry becomes one form field, in the map's iteration order; a null map throws
        // here before any request is sent.
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addParams(param.getKey(), param.getValue());
        }
        builder.build().execute(callback);
    }
}
