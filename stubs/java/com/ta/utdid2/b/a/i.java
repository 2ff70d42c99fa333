/*
 * Stands in for com.ta.utdid2.b.a.i, that library's string helper, used only by
 * com.ta.utdid2.device.e: b tells whether a string is null or empty.
 */
package com.ta.utdid2.b.a;

import android.text.TextUtils;

public class i {

    public static boolean b(String s) {
        return TextUtils.isEmpty(s);
    }
}
