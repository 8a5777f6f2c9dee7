// Stand-in for the Stonesun news SDK (com.stonesun.newssdk), not served by the registry: the search
// request is posted to the SDK's service host, which answers with the recommended results.
package com.stonesun.newssdk;

import android.util.Log;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsAgent {
    private static final String TAG = "NewsAgent";
    private static final String SEARCH_URL = "http://newssdk.stonesun.example/recomSearchApi";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();

    /** Runs the search synchronously; when the service can't be reached, nothing is recommended. */
    public static JSONObject recomSearchApi(JSONObject request) throws JSONException {
        Request req = new Request.Builder()
                .url(SEARCH_URL)
                .post(RequestBody.create(JSON_TYPE, request.toString()))
                .build();
        try (Response response = client.newCall(req).execute()) {
            if (response.isSuccessful()) {
                return new JSONObject(response.body().string());
            }
            Log.w(TAG, "recomSearchApi: HTTP " + response.code());
        } catch (IOException | JSONException e) {
            Log.w(TAG, "recomSearchApi failed", e);
        }
        JSONObject none = new JSONObject();
        none.put("recomandStatus", 0);
        none.put("hasNext", 0);
        none.put("result_list", new JSONArray());
        return none;
    }
}
