/*
 * Stands in for com.bytedance.sdk.openadsdk.TTAdConstant (Pangle/CSJ ad SDK): the constants the
 * app names.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    /** Video orientation for AdSlot.Builder.setOrientation. */
    int VERTICAL = 1;

    /** Interaction type of an app-download ad (the literal 4 elsewhere in the app). */
    int INTERACTION_TYPE_DOWNLOAD = 4;

    enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
