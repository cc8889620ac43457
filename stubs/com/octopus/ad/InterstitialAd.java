// Stand-in for the Octopus SDK: an interstitial, filled from standin.AdNetworks and shown as a plain View over the activity.
package com.octopus.ad;

import android.app.Activity;

import standin.AdShows;

public class InterstitialAd extends AdBase {
    private final InterstitialAdListener listener;

    public InterstitialAd(Activity activity, String adId, InterstitialAdListener listener) {
        super(adId);
        this.listener = listener;
    }

    public void openAdInNativeBrowser(boolean nativeBrowser) {
    }

    public void loadAd() {
        load(() -> {
            listener.onAdLoaded();
            listener.onAdCacheLoaded(true);
        }, listener::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        AdShows.showFullScreen(activity, new AdShows.Shown() {
            @Override
            protected void exposed() {
                listener.onAdShown();
            }

            @Override
            protected void clicked() {
                listener.onAdClicked();
            }

            @Override
            protected void closed() {
                listener.onAdClosed();
            }
        });
    }
}
