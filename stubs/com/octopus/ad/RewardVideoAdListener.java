// Stand-in for the Octopus SDK: reward video events.
package com.octopus.ad;

public interface RewardVideoAdListener {
    void onRewardVideoAdLoaded();

    void onRewardVideoCached(boolean success);

    void onRewardVideoAdFailedToLoad(int code);

    void onRewardVideoAdShown();

    void onRewardVideoAdClicked();

    void onRewardVideoAdComplete();

    void onRewardVideoAdClosed();

    void onRewarded(RewardItem item);
}
