// Stand-in for the Meishu SDK: a shown ad's events.
package com.meishu.sdk.core.loader;

public interface InteractionListener {
    void onAdClicked();

    void onAdExposure();

    void onAdClosed();
}
