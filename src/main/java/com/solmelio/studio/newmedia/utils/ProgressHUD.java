/*
 * Two UI helpers: show creates, labels and displays a KProgressHUD and returns it so the caller
 * can dismiss it later, while showInfo shows a short Toast.
 */
package com.solmelio.studio.newmedia.utils;

import android.content.Context;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * 进度框与提示信息
 */
public class ProgressHUD {

    /**
     * 显示带文字的进度框，调用方负责 dismiss。
     */
    public static KProgressHUD show(Context context, String label) {
        KProgressHUD hud = KProgressHUD.create(context);
        hud.setLabel(label);
        hud.show();
        return hud;
    }

    public static void showInfo(Context context, String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }
}
