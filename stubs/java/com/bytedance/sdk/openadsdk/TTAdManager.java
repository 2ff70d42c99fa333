/*
 * Stands in for com.bytedance.sdk.openadsdk.TTAdManager (Pangle/CSJ ad SDK), a plain stand-in for
 * the ad service: its loaders serve no ad. Every load answers onError(NO_AD, "no ad"), posted onto
 * the main looper as the SDK delivers its callbacks.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTAdManager {

    /** The SDK's "no ad" error code. */
    private static final int NO_AD = 20001;

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
                noAd(adSlot, new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(NO_AD, "no ad");
                    }
                });
            }

            @Override
            public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
                noAd(adSlot, new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(NO_AD, "no ad");
                    }
                });
            }

            @Override
            public void loadBannerExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
                noAd(adSlot, new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(NO_AD, "no ad");
                    }
                });
            }

            @Override
            public void loadNativeExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
                noAd(adSlot, new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(NO_AD, "no ad");
                    }
                });
            }

            @Override
            public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
                noAd(adSlot, new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(NO_AD, "no ad");
                    }
                });
            }
        };
    }

    /** Asks for nothing: the stand-in serves no ad and needs no permission. */
    public void requestPermissionIfNecessary(Context context) {
    }

    private static void noAd(AdSlot adSlot, Runnable answer) {
        Log.i("TTAdManager", "no ad for " + adSlot.getCodeId());
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
