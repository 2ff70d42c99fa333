/*
 * Stands in for com.blankj.utilcode.util.SPUtils (AndroidUtilCode): string values in the app's
 * SharedPreferences file "spUtils", opened through the Application given to Utils.init.
 */
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    /** The file of the Application given last to Utils.init (the framework caches it). */
    public static SPUtils getInstance() {
        return new SPUtils(Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE));
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /** The stored value, or "" when there is none. */
    public String getString(String key) {
        return sp.getString(key, "");
    }
}
