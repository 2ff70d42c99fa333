/*
 * Stands in for the ad glue's com.tc.lock.config.TTAdManagerHolder: hands out the one ad manager
 * (the TTAdManager stand-in, which serves no ad).
 */
package com.tc.lock.config;

import com.bytedance.sdk.openadsdk.TTAdManager;

public class TTAdManagerHolder {

    private static final TTAdManager manager = new TTAdManager();

    public static TTAdManager get() {
        return manager;
    }
}
