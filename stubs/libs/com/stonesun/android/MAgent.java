// Stand-in for the Stonesun analytics agent (com.stonesun.android), not served by the registry:
// events and page visits (with the time spent) are written to the log; the service is outside.
package com.stonesun.android;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public class MAgent {
    private static final String TAG = "MAgent";
    private static String pageUrl;
    private static long resumedAt;

    public static void onEvent(Context context, String event) {
        Log.i(TAG, "event " + event);
    }

    public static void onResume(Context context, String url, String itemId, String title) {
        pageUrl = url;
        resumedAt = SystemClock.elapsedRealtime();
        Log.i(TAG, "resume " + url + " item=" + itemId + " title=" + title);
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + pageUrl + " after " + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
    }
}
