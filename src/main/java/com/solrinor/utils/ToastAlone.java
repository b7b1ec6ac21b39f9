package com.solrinor.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * Shows one toast at a time: a new one replaces the one still showing.
 */
public class ToastAlone {
    private static Toast toast;

    public static void showToast(Context context, String message, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), message, duration);
        toast.show();
    }

    public static void showBigToast(Activity activity, String message) {
        showToast(activity, message, Toast.LENGTH_LONG);
    }
}
