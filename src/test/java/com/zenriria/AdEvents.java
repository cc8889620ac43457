/*
 * One object implements all eight ad listener interfaces, so any ad under test can report to it.
 * Each callback appends a short label to seen in arrival order. Some callbacks also keep their
 * argument for later inspection: the error and the thread that delivered it, the reward map, the
 * draw views and the exposed draw view.
 */
package com.zenriria;

import com.zenriria.listener.AdError;
import com.zenriria.listener.YFBannerAdListener;
import com.zenriria.listener.YFDrawAdListener;
import com.zenriria.listener.YFInterstitialAdListener;
import com.zenriria.listener.YFNativeAdListener;
import com.zenriria.listener.YFNativeUnifiedADListener;
import com.zenriria.listener.YFReadRewardListener;
import com.zenriria.listener.YFRewardAdListener;
import com.zenriria.listener.YFSplashAdListener;
import com.zenriria.views.DrawItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Records what an ad tells its listener, in order. */
class AdEvents implements YFSplashAdListener, YFRewardAdListener, YFInterstitialAdListener, YFBannerAdListener,
        YFNativeAdListener, YFNativeUnifiedADListener, YFDrawAdListener, YFReadRewardListener {
    /**
     * The list is synchronized, so appends from callback threads and the test's reads go through
     * one lock.
     */
    final List<String> seen = Collections.synchronizedList(new ArrayList<>());
    Map<String, Object> reward;
    /**
     * These fields are volatile so that a value written on a callback thread is visible to the
     * test thread polling for it.
     */
    volatile AdError error;
    volatile Thread errorThread;
    volatile List<DrawItemView> drawViews;
    DrawItemView drawExposed;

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
        // The thread is kept so a test can check which thread delivered the error.
        errorThread = Thread.currentThread();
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

    @Override
    public void onLoaded(List<DrawItemView> list) {
        drawViews = list;
        // The draw variant appends the item count, e.g. "loaded 3", which keeps it apart from the
        // plain "loaded" label.
        seen.add("loaded " + list.size());
    }

    @Override
    public void onExposure(DrawItemView view) {
        // Both exposure callbacks write the same label; only drawExposed tells the draw variant
        // apart.
        drawExposed = view;
        seen.add("exposure");
    }

    @Override
    public void onClick(DrawItemView view) {
        seen.add("click");
    }

    @Override
    public void onClose(DrawItemView view) {
        seen.add("close");
    }

    @Override
    public void onSuccess() {
        seen.add("success");
    }
}
