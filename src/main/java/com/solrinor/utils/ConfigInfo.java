package com.solrinor.utils;

import android.content.Context;

public class ConfigInfo {
    /** The product code that the app reports. */
    public static String pcode;

    public static String packageName(Context context) {
        return context.getPackageName();
    }
}
