/*
 * Stands in for com.bytedance.sdk.openadsdk.AdSlot (Pangle/CSJ ad SDK): the ad request built with
 * AdSlot.Builder. No ad is served, so only the code id is kept (for the "no ad" log line); the other
 * settings would only shape a real ad.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private String codeId;

    private AdSlot() {
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
