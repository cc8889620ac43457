// Stand-in for the Octopus SDK: native ad load events.
package com.octopus.ad;

public interface NativeAdListener {
    void onAdLoaded(NativeAdResponse response);

    void onAdFailed(int code);
}
