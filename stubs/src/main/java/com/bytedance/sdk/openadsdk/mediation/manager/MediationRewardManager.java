package com.bytedance.sdk.openadsdk.mediation.manager;

/** Stand-in for the Pangle mediation reward manager: releases a loaded reward video. */
public interface MediationRewardManager {
    void destroy();
}
