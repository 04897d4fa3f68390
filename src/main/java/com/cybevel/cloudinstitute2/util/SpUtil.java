/*
 * Static helpers for app-wide settings. Every write commits with apply(), so later reads see the
 * new value at once while the disk write happens in the background. The short getters supply
 * defaults: empty text for strings, 0 for ints and longs, and false for booleans.
 */
package com.cybevel.cloudinstitute2.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用配置的SharedPreferences存取，所有键存于同一个文件
 */

public class SpUtil {
    /**
     * Renaming this file hides every stored setting, because reads would then open a different,
     * empty file.
     */
    private static final String FILE_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    /**
     * Values stored here must be read back with getLong; reading a long key through getInt throws
     * ClassCastException.
     */
    public static void putLong(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 未保存过时返回""
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    /**
     * Unlike the other types, longs have no overload that takes a default; a missing key returns
     * 0.
     */
    public static long getLong(Context context, String key) {
        return getSp(context).getLong(key, 0);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }
}
