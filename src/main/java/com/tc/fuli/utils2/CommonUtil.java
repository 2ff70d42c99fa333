/*
 * Small static helpers: dpToPx turns density-independent pixels into whole pixels using the screen
 * density, and the Base64 pair encodes a string's UTF-8 bytes to Base64 text and back, returning
 * an empty string instead of throwing for null input or an encoding failure.
 */
package com.tc.fuli.utils2;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;

public class CommonUtil {
    private static final String logTag = "CommonUtil";

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: at density
        // 1.5, 3dp gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dp * scale + 0.5f);
    }

    public static String encodeBase64(String str) {
        String encoded = "";
        if (str != null) {
            try {
                // Base64.NO_WRAP keeps line breaks out of the output. Returns an empty
                // string for null input or on encoding failure.
                encoded = new String(Base64.encode(str.getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.e(logTag, "error: " + e.getMessage());
            }
        }
        return encoded;
    }

    public static String decodeBase64(String str) {
        String decoded = "";
        if (str != null) {
            try {
                // Only the encoding exception is caught here; malformed input makes Base64.decode
                // throw IllegalArgumentException to the caller.
                decoded = new String(Base64.decode(str, Base64.NO_WRAP),"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.e(logTag, "error: " + e.getMessage());
            }
        }
        return decoded;
    }
}
