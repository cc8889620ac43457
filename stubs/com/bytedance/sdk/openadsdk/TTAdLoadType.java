// Stand-in for the Pangle (CSJ) SDK: what a request is for.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
