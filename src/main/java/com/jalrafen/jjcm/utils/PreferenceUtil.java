/*
 * Thin wrappers over one private SharedPreferences file. Each put opens an editor, writes one key
 * and commits synchronously, returning whether the write was stored.
 */
package com.jalrafen.jjcm.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceUtil {
    /**
     * Public and non-final, so changing it sends all later reads and writes to a different file.
     */
    public static String preferenceName = "JJCMPreference";

    public static boolean putString(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit blocks the calling thread until the write finishes and reports success as a
        // boolean.
        return editor.commit();
    }

    public static String getString2(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // An absent key gives null.
        return sharedPreferences.getString(key, null);
    }

    public static boolean putInt(Context context, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        // Reading this key back as a string or boolean would throw ClassCastException, because the
        // stored type differs.
        return editor.commit();
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean getBoolean2(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // An absent key reads as false.
        return sharedPreferences.getBoolean(key, false);
    }

}
