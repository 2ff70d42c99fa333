/*
 * Stands in for com.bytedance.sdk.openadsdk.TTFullScreenVideoAd (Pangle/CSJ ad SDK): the loaded
 * full-screen video ad and its interaction listener. The stand-in loader serves none.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity);

    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
