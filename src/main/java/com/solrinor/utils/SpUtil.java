/*
 * Reads and writes strings in the private "config" preferences file through the application
 * instance, so BaseApplication.onCreate must have run first.
 */
package com.solrinor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solrinor.BaseApplication;

/**
 * The app's saved settings. A key that holds nothing reads as "".
 */
public class SpUtil {
    private static SharedPreferences preferences() {
        return BaseApplication.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getShareData(String key) {
        return preferences().getString(key, "");
    }

    public static void putShareData(String key, String value) {
        // apply writes to disk in the background, and the new value can be read at once.
        preferences().edit().putString(key, value).apply();
    }
}
