// Stand-in for the Octopus SDK: a splash ad, filled from standin.AdNetworks and shown as a plain View in the container.
package com.octopus.ad;

import android.app.Activity;
import android.view.ViewGroup;

import standin.AdShows;

public class SplashAd extends AdBase {
    private final SplashAdListener listener;

    public SplashAd(Activity activity, String adId, SplashAdListener listener) {
        super(adId);
        this.listener = listener;
    }

    public void loadAd() {
        load(() -> {
            listener.onAdLoaded();
            listener.onAdCacheLoaded(true);
        }, listener::onAdFailedToLoad);
    }

    public void showAd(ViewGroup container) {
        AdShows.show(container, new AdShows.Shown() {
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
