/*
 * Stands in for com.umeng.socialize.UMShareAPI (Umeng share). ShareAction reports the outcome when
 * it hands the share over, so no activity result is waited for.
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

    /** Nothing to do: ShareAction has already reported the share. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
