/*
 * Stands in for com.bytedance.sdk.openadsdk.TTSplashAd (Pangle/CSJ ad SDK): a loaded splash ad and
 * its interaction listener. The stand-in loader serves none.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {

    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);

    int getInteractionType();

    void setDownloadListener(TTAppDownloadListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
