/*
 * Stands in for the ad glue's com.tc.lock.config.AdVideoListener: the events of a reward video
 * shown through KSRewardVideoUtils. Every method has an empty body, so a caller overrides only
 * the events it needs.
 */
package com.tc.lock.config;

public interface AdVideoListener {
    default void onClose() {
    }

    default void onAdShow() {
    }

    default void onAdClick() {
    }

    default void onVideoComplete() {
    }

    default void onVideoError() {
    }

    default void onSkipped() {
    }

    default void onReward() {
    }
}
