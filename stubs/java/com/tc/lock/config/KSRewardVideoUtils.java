/*
 * Stands in for the ad glue's com.tc.lock.config.KSRewardVideoUtils, a plain stand-in for the
 * reward video service: no ad is ever loaded, so showRewardVideo answers onVideoError().
 */
package com.tc.lock.config;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class KSRewardVideoUtils {

    private static KSRewardVideoUtils instance;

    private KSRewardVideoUtils() {
    }

    public static synchronized KSRewardVideoUtils getInstance() {
        if (instance == null) {
            instance = new KSRewardVideoUtils();
        }
        return instance;
    }

    /** Loads nothing: no ad is served. */
    public void loadAd(Context context) {
        Log.i("KSRewardVideoUtils", "no ad");
    }

    public void showRewardVideo(Activity activity, AdVideoListener listener) {
        Log.i("KSRewardVideoUtils", "no ad to show");
        listener.onVideoError();
    }
}
