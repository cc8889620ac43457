/*
 * Callbacks for one splash ad: loaded, shown, clicked, closed or failed.
 */
package com.zenriria.listener;

public interface YFSplashAdListener {
    void onLoaded();

    void onExposure();

    void onClick();

    void onClose();

    void onError(AdError error);
}
