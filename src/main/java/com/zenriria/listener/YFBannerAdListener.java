/*
 * Callbacks for one banner ad: loaded, shown, clicked, closed or failed.
 */
package com.zenriria.listener;

public interface YFBannerAdListener {
    void onLoaded();

    void onExposure();

    void onClick();

    void onClose();

    void onError(AdError error);
}
