package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle ad SDK's TTAdLoadType. */
public enum TTAdLoadType {
    UNKNOWN, LOAD, PRELOAD
}
