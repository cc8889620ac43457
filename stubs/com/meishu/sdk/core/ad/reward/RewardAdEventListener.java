// Stand-in for the Meishu SDK: reward video load and reward events.
package com.meishu.sdk.core.ad.reward;

import com.meishu.sdk.core.utils.AdErrorInfo;

import java.util.Map;

public interface RewardAdEventListener {
    void onAdReady(RewardVideoAd ad);

    void onAdError(AdErrorInfo error);

    void onVideoCached(RewardVideoAd ad);

    void onReward(Map<String, Object> verifyResult);
}
