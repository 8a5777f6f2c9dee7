// Stand-in for the okhttputils library (com.zhy), not served by the registry: the shared part of
// the GET and POST-form builders (url, request id, parameters, headers).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<B extends OkHttpRequestBuilder<B>> {
    protected String url;
    protected int id;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public B url(String url) {
        this.url = url;
        return (B) this;
    }

    /**
     * The id is handed back to the callback, so one callback can serve several requests.
     */
    @SuppressWarnings("unchecked")
    public B id(int id) {
        this.id = id;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B addParams(String key, String value) {
        params.put(key, value);
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B addHeader(String key, String value) {
        headers.put(key, value);
        return (B) this;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    public int getId() {
        return id;
    }

    /**
     * Builds the okhttp request; a bad url or a null value throws here and is reported to the
     * callback's onError.
     */
    public Request createRequest() throws Exception {
        Request.Builder builder = new Request.Builder().url(createUrl());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return withBody(builder).build();
    }

    protected String createUrl() throws Exception {
        return url;
    }

    protected abstract Request.Builder withBody(Request.Builder builder);
}
