/*
 * Callbacks for one interstitial ad: loaded, shown, clicked, closed or failed.
 */
package com.zenriria.listener;

public interface YFInterstitialAdListener {
    void onLoaded();

    void onExposure();

    void onClick();

    void onClose();

    void onError(AdError error);
}
