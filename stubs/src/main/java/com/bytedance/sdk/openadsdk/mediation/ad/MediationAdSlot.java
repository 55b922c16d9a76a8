package com.bytedance.sdk.openadsdk.mediation.ad;

/** Stand-in for the Pangle mediation ad slot settings. */
public final class MediationAdSlot {
    /** Builds a MediationAdSlot. */
    public static final class Builder {
        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setSplashShakeButton(boolean show) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
