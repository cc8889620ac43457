// Stand-in for the Octopus SDK: banner load events.
package com.octopus.ad;

public interface BannerAdListener {
    void onAdLoaded(NativeAdResponse response);

    void onAdFailed(int code);
}
