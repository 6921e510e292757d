/*
 * Reads and writes string and int values in one private preferences file named "wisdommanage",
 * opened through the application context on every call. Values written with apply are visible to
 * later reads at once and reach the disk in the background.
 */
package com.gardalor.wisdommanage.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的登录信息和设置
 */
public class MySharedPreference {

    private static final String NAME = "wisdommanage";

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String get(String key, String defValue, Context context) {
        // A key saved with saveInt has to be read with getInt; SharedPreferences throws
        // ClassCastException when the stored type differs from the getter.
        return preferences(context).getString(key, defValue);
    }

    public static void save(String key, String value, Context context) {
        // apply does not report failure; the write goes to memory first and is persisted
        // asynchronously.
        preferences(context).edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue, Context context) {
        return preferences(context).getInt(key, defValue);
    }

    public static void saveInt(String key, int value, Context context) {
        preferences(context).edit().putInt(key, value).apply();
    }
}
