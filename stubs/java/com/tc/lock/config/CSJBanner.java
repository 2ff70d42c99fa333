/*
 * Stands in for the ad glue's com.tc.lock.config.CSJBanner: a banner ad for the given container.
 * No ad is served, so loadBanner leaves the container as it is.
 */
package com.tc.lock.config;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class CSJBanner {

    public CSJBanner(FrameLayout container, Activity activity) {
    }

    public void loadBanner(String codeId) {
        Log.i("CSJBanner", "no ad for " + codeId);
    }
}
