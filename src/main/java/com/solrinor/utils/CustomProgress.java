package com.solrinor.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog that a screen shows while it waits.
 */
public class CustomProgress {
    private static ProgressDialog progress;

    public static void openprogress(Context context, String message) {
        progress = ProgressDialog.show(context, null, message);
    }

    public static void closeprogress() {
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }
}
