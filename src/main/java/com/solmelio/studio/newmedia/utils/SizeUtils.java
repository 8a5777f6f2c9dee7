/*
 * Reads the context's display metrics to convert dp to pixels and to report the screen width and
 * height.
 */
package com.solmelio.studio.newmedia.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 尺寸换算与屏幕尺寸工具类
 */
public class SizeUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 11 dp at
        // density 1.5 gives 16.5, plus 0.5 is 17.0, cast to 17.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidthDip(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The cast truncates: 1080 px at density 2.75 gives 392.7, returned as 392.
        return (int) (dm.widthPixels / dm.density);
    }

    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
