/*
 * Stores and reads boolean, string and int values in one private preferences file named "config".
 * Each call opens that file again through the Context it is given. Setters use apply(), which
 * updates the in-memory copy at once and writes to disk in the background, so a read right after a
 * write sees the new value. Getters return defValue when the key is absent. DETAIL_FONT is a
 * shared key name for callers.
 */
package com.solmelio.studio.newmedia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置工具类
 */

public class SharedPreferencesUtils {

    /**
     * Every method uses this one file, so all keys share a single namespace across types. Reading
     * a key with the wrong getter type, for example getInt on a stored string, throws
     * ClassCastException.
     */
    private static final String CONFIG_FILE_NAME = "config";
    public static final String DETAIL_FONT = "font_key";

    /**
     * 设置boolean
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        // apply() returns before the disk write finishes, and any write failure is not reported to
        // the caller.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * 读取boolean值
     *
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        // Returns defValue only when the key has never been set or has been removed.
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * 设置String
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setString(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        // Passing a null value removes the key, so a later getString returns defValue.
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static String getString(Context context, String key, String defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defValue);
    }


    /**
     * 设置int
     *
     * @return
     */
    public static void setInt(Context context, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(key, value).apply();
    }

    /**
     * 获取int
     *
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defValue);
    }

}
