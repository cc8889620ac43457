/*
 * Callbacks for one native ad: loaded, shown, clicked, closed or failed.
 */
package com.zenriria.listener;

public interface YFNativeAdListener {
    void onLoaded();

    void onExposure();

    void onClick();

    void onClose();

    void onError(AdError error);
}
