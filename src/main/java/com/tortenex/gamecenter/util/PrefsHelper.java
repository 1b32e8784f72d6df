/*
 * Reads and writes boolean flags in a single private SharedPreferences file, whose name comes from
 * prefsName at each call.
 */
package com.tortenex.gamecenter.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    /**
     * Mutable and read on every call, so changing it sends later reads and writes to a different
     * file.
     */
    public static String prefsName = "game_center";

    public static boolean setPrefBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean(key, value);
        // commit() writes synchronously and returns whether the write succeeded.
        return ed.commit();
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defValue);
    }

}
