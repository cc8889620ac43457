/*
 * Callbacks for one unified native ad: loaded, shown, clicked, closed or failed.
 */
package com.zenriria.listener;

public interface YFNativeUnifiedADListener {
    void onLoaded();

    void onExposure();

    void onClick();

    void onClose();

    void onError(AdError error);
}
