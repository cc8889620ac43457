// Stand-in for the Octopus SDK: interstitial events.
package com.octopus.ad;

public interface InterstitialAdListener {
    void onAdLoaded();

    void onAdCacheLoaded(boolean success);

    void onAdFailedToLoad(int code);

    void onAdShown();

    void onAdClicked();

    void onAdClosed();
}
