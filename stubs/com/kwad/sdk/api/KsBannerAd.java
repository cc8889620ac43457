// Stand-in for the Kuaishou SDK: a loaded banner whose View is one plain View; bid and loss notices go to standin.AdNetworks.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import standin.AdShows;

public class KsBannerAd extends AdBase {

    public interface BannerAdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdShowError(int code, String msg);

        void onAdClose();
    }

    KsBannerAd(String posId, int ecpm) {
        super(posId, ecpm);
    }

    public View getView(Activity activity, BannerAdInteractionListener listener, KsAdVideoPlayConfig config) {
        return AdShows.view(activity, new AdShows.Shown() {
            @Override
            protected void exposed() {
                listener.onAdShow();
            }

            @Override
            protected void clicked() {
                listener.onAdClicked();
            }

            @Override
            protected void closed() {
                listener.onAdClose();
            }
        });
    }
}
