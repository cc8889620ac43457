// Stand-in for the Octopus SDK: a shown native ad's events.
package com.octopus.ad.internal.nativead;

public interface NativeAdEventListener {
    void onADExposed();

    void onAdClick();

    void onAdClose();

    void onAdRenderFailed(int code);
}
