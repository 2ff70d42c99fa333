/*
 * A lazy singleton over the default SharedPreferences: the first caller's context supplies the
 * application context, and the contexts passed on later calls are ignored.
 */
package com.tc.fuli.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default preferences.
 */
public class SharedConfig {
    private static SharedConfig instance;
    private SharedPreferences sp;

    private SharedConfig(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * synchronized ensures only one instance is created when several threads call at once.
     */
    public static synchronized SharedConfig getInstance(Context context) {
        if (instance == null) {
            instance = new SharedConfig(context);
        }
        return instance;
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
