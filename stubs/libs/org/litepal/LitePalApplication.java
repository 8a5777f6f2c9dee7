// Stand-in for the LitePal library (org.litepal), not served by the registry: gives out the
// application context passed to LitePal.initialize.
package org.litepal;

import android.content.Context;

public class LitePalApplication {
    static Context sContext;

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        return sContext;
    }
}
