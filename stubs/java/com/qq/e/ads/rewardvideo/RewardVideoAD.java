/*
 * Stands in for com.qq.e.ads.rewardvideo.RewardVideoAD (GDT / Tencent ad SDK), a plain stand-in for
 * the ad service: loadAD() answers onError(AdError "no ad"), posted onto the main looper as the SDK
 * delivers its callbacks; no ad is ever loaded, so there is nothing to show.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

    /** The SDK's "no ad" error code. */
    private static final int NO_AD = 5004;

    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Ignored in this stub, unlike the SDK, which applies these parameters to the next load.
     */
    public void setLoadAdParams(LoadAdParams params) {
    }

    public void loadAD() {
        Log.i("RewardVideoAD", "no ad for " + posId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new AdError(NO_AD, "no ad"));
            }
        });
    }

    /** No ad is ever shown. */
    public boolean hasShown() {
        return false;
    }

    /** No ad is ever loaded, so there is no time before which one could be shown. */
    public long getExpireTimestamp() {
        return 0;
    }

    /** Does nothing: no ad is loaded. */
    public void showAD() {
    }
}
