/*
 * Stands in for com.ta.utdid2.b.a.a, that library's cipher, used only by com.ta.utdid2.device.e
 * (which nothing calls). The cipher is NOT rebuilt: h returns its input unchanged and decodes
 * nothing.
 */
package com.ta.utdid2.b.a;

public class a {

    public static String h(String key, String data) {
        return data;
    }
}
