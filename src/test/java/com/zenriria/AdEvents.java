package com.zenriria;

import com.zenriria.listener.AdError;
import com.zenriria.listener.YFBannerAdListener;
import com.zenriria.listener.YFInterstitialAdListener;
import com.zenriria.listener.YFRewardAdListener;
import com.zenriria.listener.YFSplashAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Records what an ad tells its listener, in order. */
class AdEvents implements YFSplashAdListener, YFRewardAdListener, YFInterstitialAdListener, YFBannerAdListener {
    final List<String> seen = new ArrayList<>();
    Map<String, Object> reward;
    AdError error;

    @Override
    public void onLoaded() {
        seen.add("loaded");
    }

    @Override
    public void onExposure() {
        seen.add("exposure");
    }

    @Override
    public void onClick() {
        seen.add("click");
    }

    @Override
    public void onClose() {
        seen.add("close");
    }

    @Override
    public void onError(AdError error) {
        this.error = error;
        seen.add("error " + error.getCode());
    }

    @Override
    public void onReward(Map<String, Object> map) {
        reward = map;
        seen.add("reward");
    }

    @Override
    public void onVideoComplete() {
        seen.add("video complete");
    }
}
