/*
 * Stands in for com.ta.utdid2.b.a.b, that library's Base64 helper, used only by
 * com.ta.utdid2.device.e: hands on to android.util.Base64.
 */
package com.ta.utdid2.b.a;

import android.util.Base64;

public class b {

    /** Base64-encodes data with the given android.util.Base64 flags. */
    public static String f(byte[] data, int flags) {
        return Base64.encodeToString(data, flags);
    }

    /** Base64-decodes s with the given flags; throws IllegalArgumentException on bad input. */
    public static byte[] a(String s, int flags) {
        return Base64.decode(s, flags);
    }
}
