package com.zenriria.listener;

import java.util.Map;

/**
 * Events of a rewarded ad, one callback method for each event.
 */
public interface YFRewardAdListener {
    void onLoaded();

    void onExposure();

    void onClick();

    void onClose();

    void onError(AdError error);

    /**
     * The network's reward details; null when the network gives none.
     */
    void onReward(Map<String, Object> map);

    void onVideoComplete();
}
