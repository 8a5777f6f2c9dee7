// Stand-in for Tencent Bugly (com.tencent.bugly), not served by the registry: crash reporting to the
// Bugly service is outside; init only records the setup in the log.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    public static void init(Context context, String appId, boolean debug) {
        Log.i("Bugly", "init appId=" + appId + " debug=" + debug);
    }
}
