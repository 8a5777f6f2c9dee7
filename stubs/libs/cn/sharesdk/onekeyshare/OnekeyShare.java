// Stand-in for Mob OnekeyShare (cn.sharesdk.onekeyshare), not served by the registry: shows the
// share content and the platforms in a plain dialog (or goes straight to the platform set), and
// reports the chosen platform to the callback. Sending to WeChat/QQ is the outside service.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.mob.MobSDK;

import java.util.HashMap;

public class OnekeyShare {
    private static final String TAG = "OnekeyShare";

    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String platform;
    private PlatformActionListener callback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        if (platform != null) {
            share(ShareSDK.getPlatform(platform));
            return;
        }
        // A plain AlertDialog of platform names stands in for OnekeyShare's grid of platform
        // icons.
        final Platform[] platforms = ShareSDK.getPlatformList();
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].getName();
        }
        // Asked with the application context, the dialog goes on the activity in front.
        Context owner = context instanceof Activity ? context : MobSDK.getResumedActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(owner);
        TextView content = new TextView(builder.getContext());
        int pad = (int) (16 * content.getResources().getDisplayMetrics().density);
        content.setPadding(pad, 0, pad, 0);
        content.setText(text + "\n" + url);
        AlertDialog dialog = builder.setTitle(title)
                .setView(content)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        share(platforms[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
    }

    /**
     * Nothing is sent: the callback, when set, gets onComplete at once with an empty map, whereas
     * the library reports success, error or cancel once the platform answers.
     */
    private void share(Platform p) {
        Log.i(TAG, "share to " + p.getName() + ": " + title + " " + titleUrl + " " + imageUrl);
        if (callback != null) {
            callback.onComplete(p, Platform.ACTION_SHARE, new HashMap<String, Object>());
        }
    }
}
