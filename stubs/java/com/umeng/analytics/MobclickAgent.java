/*
 * Stands in for com.umeng.analytics.MobclickAgent (Umeng analytics), an analytics stand-in: events
 * are only logged.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", "event " + eventId);
    }

    public static void onProfileSignOff() {
        Log.i("MobclickAgent", "profile sign-off");
    }
}
