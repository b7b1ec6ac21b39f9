package com.solrinor.utils;

import android.content.Context;
import android.widget.Button;

public class ViewDataUtils {
    /**
     * Makes the button usable or not, and shows which through its enabled state.
     */
    public static void setButtonClickableStyle(Context context, Button button, boolean clickable) {
        button.setEnabled(clickable);
        button.setClickable(clickable);
    }
}
