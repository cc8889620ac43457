// Stand-in for the Octopus SDK: a reward video, filled from standin.AdNetworks and shown as a plain View over the activity.
package com.octopus.ad;

import android.app.Activity;

import standin.AdShows;

public class RewardVideoAd extends AdBase {
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Activity activity, String adId, RewardVideoAdListener listener) {
        super(adId);
        this.listener = listener;
    }

    public void setExtraData(String extraData) {
    }

    public void setUserId(String userId) {
    }

    public void loadAd() {
        load(() -> {
            listener.onRewardVideoAdLoaded();
            listener.onRewardVideoCached(true);
        }, listener::onRewardVideoAdFailedToLoad);
    }

    public void show(Activity activity) {
        AdShows.showFullScreen(activity, new AdShows.Shown() {
            @Override
            protected void exposed() {
                listener.onRewardVideoAdShown();
            }

            @Override
            protected void clicked() {
                listener.onRewardVideoAdClicked();
            }

            @Override
            protected void videoComplete() {
                listener.onRewardVideoAdComplete();
            }

            @Override
            protected void rewarded() {
                listener.onRewarded(new RewardItem());
            }

            @Override
            protected void closed() {
                listener.onRewardVideoAdClosed();
            }
        });
    }
}
