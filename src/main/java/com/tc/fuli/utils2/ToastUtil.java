/*
 * Shows short or long toasts at the bottom, center or top of the screen through one shared static
 * Toast. Each method creates the Toast on first use and afterwards only updates its text and
 * duration, so a new message replaces the one on screen instead of queueing behind it. Gravity is
 * set on every call because the shared Toast keeps whatever position the previous call gave it. A
 * null context makes any of the methods do nothing.
 */
package com.tc.fuli.utils2;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    /**
     * Shared by all six methods and null until the first call with a non-null context.
     */
    private static Toast toast;

    public static void showShortBottom(Context context, String str) {
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
            } else {
                // Only the text and duration change on reuse, so the Context of the first call is
                // kept for the app's lifetime.
                toast.setText(str);
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            // Bottom-aligned with a 64dp lift converted to pixels, for example 64 * 2.0 + 0.5 =
            // 128.5, so 128 px at density 2.0.
            toast.setGravity(Gravity.BOTTOM, 0, CommonUtil.dpToPx(context,64));
            toast.show();
        }
    }

    public static void showLongBottom(Context context, String str) {
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context, str, Toast.LENGTH_LONG);
            } else {
                toast.setText(str);
                toast.setDuration(Toast.LENGTH_LONG);
            }
            toast.setGravity(Gravity.BOTTOM, 0, CommonUtil.dpToPx(context,64));
            toast.show();
        }
    }

    public static void showShortCenter(Context context, String str) {
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
            } else {
                toast.setText(str);
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            // Centered both ways with no offset, which overrides any bottom or top position left
            // by an earlier call.
            toast.setGravity(Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL , 0, 0);
            toast.show();
        }
    }

    public static void showLongCenter(Context context, String str) {
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context, str, Toast.LENGTH_LONG);
            } else {
                toast.setText(str);
                toast.setDuration(Toast.LENGTH_LONG);
            }
            toast.setGravity(Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL , 0, 0);
            toast.show();
        }
    }

    public static void showShortTop(Context context, String str) {
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
            } else {
                toast.setText(str);
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            // Top edge with no offset; the 64dp lift used by the bottom methods is replaced, not
            // kept.
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        }
    }

    public static void showLongTop(Context context, String str) {
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context, str, Toast.LENGTH_LONG);
            } else {
                toast.setText(str);
                toast.setDuration(Toast.LENGTH_LONG);
            }
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        }
    }
}
