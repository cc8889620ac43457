// Stand-in for the Octopus SDK: a native (feed) ad, filled from standin.AdNetworks.
package com.octopus.ad;

import android.app.Activity;

public class NativeAd extends AdBase {
    private final Activity activity;
    private final NativeAdListener listener;

    public NativeAd(Activity activity, String adId, NativeAdListener listener) {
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
