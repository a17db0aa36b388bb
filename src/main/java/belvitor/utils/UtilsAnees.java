/*
 * Small UI helpers. One tints the status bar from a color resource on Lollipop and later. The
 * other shows a message in a plain alert whose single OK button just closes it.
 */
package belvitor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

public class UtilsAnees {

    public static void setStatusBarColor(Activity activity, int colorResource) {
        // setStatusBarColor exists only from API 21; older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorResource));
        }
    }

    public static void AlertEdit(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
