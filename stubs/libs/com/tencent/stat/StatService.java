// Stand-in for Tencent MTA (com.tencent.stat), not served by the registry: the custom events are
// written to the log with their properties; sending them to the MTA service is outside.
package com.tencent.stat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Properties;

public class StatService {
    private static final String TAG = "StatService";

    public static void startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
        if (TextUtils.isEmpty(appKey)) {
            throw new MtaSDkException("no app key");
        }
        Log.i(TAG, "start appKey=" + appKey + " sdk=" + sdkVersion);
    }

    public static void trackCustomKVEvent(Context context, String event, Properties prop) {
        Log.i(TAG, "event " + event + " " + prop);
    }
}
