/*
 * Stands in for com.umeng.socialize.utils.SocializeUtils (Umeng share): shows or closes the progress
 * dialog around a share, when there is one.
 */
package com.umeng.socialize.utils;

import android.app.Dialog;

public final class SocializeUtils {

    private SocializeUtils() {
    }

    public static void safeShowDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void safeCloseDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
