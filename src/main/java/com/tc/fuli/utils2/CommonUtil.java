package com.tc.fuli.utils2;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;

public class CommonUtil {
    private static final String logTag = "CommonUtil";

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel instead of truncating; 64 dp at density 2.75 is
        // 176.5, giving 176.
        return (int) (dp * scale + 0.5f);
    }

    public static String encodeBase64(String str) {
        String str2 = "";
        if (str != null) {
            try {
                // Flag 2 is Base64.NO_WRAP, so the output has no line breaks. Returns an empty
                // string for null input or on encoding failure.
                str2 = new String(Base64.encode(str.getBytes("utf-8"), 2), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.e(logTag, "error: " + e.getMessage());
            }
        }
        return str2;
    }

    public static String decodeBase64(String str) {
        String str2 = "";
        if (str != null) {
            try {
                // Decoded bytes are read as UTF-8; null input or an encoding failure gives an
                // empty string.
                str2 = new String(Base64.decode(str, 2),"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.e(logTag, "error: " + e.getMessage());
            }
        }
        return str2;
    }
}
