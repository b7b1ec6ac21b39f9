/*
 * Shows a modal alert with two buttons and reports the user's choice to a Dialog2Listener.
 */
package com.solrinor.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MyDialog {
    /**
     * leftOnclick is called for the negative button and rightOnclick for the positive one. dismiss
     * follows either of them, and any other close too.
     */
    public interface Dialog2Listener {
        void dismiss();

        void leftOnclick();

        void rightOnclick();
    }

    /**
     * A message with two buttons; a touch outside does not close it.
     */
    public static void dialog2BtnNoClose(Context context, String message, String left, String right,
                                         final Dialog2Listener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(left, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.leftOnclick();
                    }
                })
                .setPositiveButton(right, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.rightOnclick();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        // Runs after a button's own callback, because AlertDialog closes itself
                        // when a button is pressed.
                        listener.dismiss();
                    }
                })
                .create();
        // The back key still cancels the dialog; the listener only learns of that through dismiss.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
