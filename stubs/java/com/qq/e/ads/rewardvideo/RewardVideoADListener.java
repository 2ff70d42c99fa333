/*
 * Stands in for com.qq.e.ads.rewardvideo.RewardVideoADListener (GDT / Tencent ad SDK): the reward
 * video callbacks the app implements.
 */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward();

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError adError);
}
