// Stand-in for the Umeng common SDK (com.umeng.commonsdk), not served by the registry: keeps the
// app key and device type the app configures; the Umeng service itself is outside.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init deviceType=" + deviceType + " key=" + pushSecret);
    }
}
