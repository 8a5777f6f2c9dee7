// Stand-in for the Umeng push SDK (com.umeng.message), not served by the registry: the handler a
// tapped push notification is handed to.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    /** Called with a tapped message that carries a custom payload; the app overrides it. */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
