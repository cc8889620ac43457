// Stand-in for the Kuaishou SDK: a loaded interstitial shown as a plain View over the activity; bid and loss notices go to standin.AdNetworks.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.AdShows;

public class KsInterstitialAd extends AdBase {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        /**
         * Never called by this stub, which offers no skip; the SDK calls it when the user skips
         * the ad.
         */
        void onSkippedAd();
    }

    private AdInteractionListener listener;

    KsInterstitialAd(String posId, int ecpm) {
        super(posId, ecpm);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdShows.showFullScreen(activity, new AdShows.Shown() {
            @Override
            protected void exposed() {
                listener.onAdShow();
                listener.onVideoPlayStart();
            }

            @Override
            protected void clicked() {
                listener.onAdClicked();
            }

            @Override
            protected void videoComplete() {
                listener.onVideoPlayEnd();
            }

            @Override
            protected void closed() {
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        });
    }
}
