package com.lornetro.qurantajweed.Helper;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short toasts shown near the bottom of the screen, raised by the given offset.
 */
public class LogToast {

    public static void showShortToast(String message, int offset, Context context) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, offset);
        toast.show();
    }
}
