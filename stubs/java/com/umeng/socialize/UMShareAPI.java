/*
 * Stands in for com.umeng.socialize.UMShareAPI (Umeng share). ShareAction reports the outcome to
 * its listener when it hands the share over; the activity result of the hand-off is the app's own.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI instance = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /** Nothing to do: ShareAction has already reported the share to its listener. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
