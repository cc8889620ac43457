// Stand-in for the Octopus SDK: a banner ad, filled from standin.AdNetworks.
package com.octopus.ad;

import android.app.Activity;

public class BannerAd extends AdBase {
    private final Activity activity;
    private final BannerAdListener listener;

    public BannerAd(Activity activity, String adId, BannerAdListener listener) {
        super(adId);
        this.activity = activity;
        this.listener = listener;
    }

    public void openAdInNativeBrowser(boolean nativeBrowser) {
    }

    public void loadAd() {
        load(() -> listener.onAdLoaded(new NativeAdResponse(activity)), listener::onAdFailed);
    }
}
