/*
 * Static helpers that read and write single values in a private SharedPreferences file whose name
 * the caller passes on every call, so separate groups of state can live in separate files. Each
 * write opens its own editor and commits with apply(), which updates the in-memory values at once
 * and writes to disk in the background. Reads fall back to the supplied default, or to 0 for the
 * short int getter.
 */
package com.cybevel.cloudinstitute2.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按文件名分开保存的SharedPreferences存取（订单、支付等临时状态）
 */

public class SharedPrefUtils {

    /**
     * The same fileName always opens the same file, and MODE_PRIVATE keeps that file to this app.
     */
    private static SharedPreferences getSp(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String fileName, String key, String value) {
        getSp(context, fileName).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String fileName, String key, int value) {
        getSp(context, fileName).edit().putInt(key, value).apply();
    }

    public static void putBoolean(Context context, String fileName, String key, boolean value) {
        getSp(context, fileName).edit().putBoolean(key, value).apply();
    }

    /**
     * 未保存过时返回""
     */
    public static String getString(Context context, String fileName, String key) {
        return getString(context, fileName, key, "");
    }

    public static String getString(Context context, String fileName, String key, String defValue) {
        return getSp(context, fileName).getString(key, defValue);
    }

    public static int getInt(Context context, String fileName, String key) {
        // A missing key and a stored 0 both return 0, so callers cannot tell the two apart.
        return getInt(context, fileName, key, 0);
    }

    public static int getInt(Context context, String fileName, String key, int defValue) {
        return getSp(context, fileName).getInt(key, defValue);
    }

    /**
     * This is the only boolean getter, so every caller must supply its own default.
     */
    public static boolean getBoolean(Context context, String fileName, String key, boolean defValue) {
        return getSp(context, fileName).getBoolean(key, defValue);
    }
}
