// Stand-in for the XProgressDialog library (com.apkfuns.xprogressdialog), not served by the registry: a plain
// spinner dialog with a message.
package com.apkfuns.xprogressdialog;

import android.app.ProgressDialog;
import android.content.Context;

public class XProgressDialog extends ProgressDialog {

    /** theme picks one of the library's animations; this stand-in always shows the platform spinner. */
    public XProgressDialog(Context context, String message, int theme) {
        super(context);
        setMessage(message);
        setIndeterminate(true);
        setCanceledOnTouchOutside(false);
    }
}
