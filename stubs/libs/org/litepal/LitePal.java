// Stand-in for the LitePal library (org.litepal), not served by the registry: remembers the
// application context the database is opened with.
package org.litepal;

import android.content.Context;

import org.litepal.tablemanager.Connector;

public class LitePal {

    /**
     * Call from Application.onCreate; a new context also drops a database opened for an earlier
     * one.
     */
    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        LitePalApplication.sContext = app != null ? app : context;
        Connector.reset();
    }
}
