// Stand-in for the Octopus SDK: splash events.
package com.octopus.ad;

public interface SplashAdListener {
    void onAdLoaded();

    void onAdCacheLoaded(boolean success);

    void onAdFailedToLoad(int code);

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdTick(long millisUntilFinished);
}
