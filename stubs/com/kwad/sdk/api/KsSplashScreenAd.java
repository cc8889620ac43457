// Stand-in for the Kuaishou SDK: a loaded splash ad whose View is one plain View; loss notices go to standin.AdNetworks.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.AdShows;

public class KsSplashScreenAd extends AdBase {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    KsSplashScreenAd(String posId, int ecpm) {
        super(posId, ecpm);
    }

    /**
     * This stub reports only show start, click and end. The real SDK also reports skips and show
     * errors.
     */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        return AdShows.view(context, new AdShows.Shown() {
            @Override
            protected void exposed() {
                listener.onAdShowStart();
            }

            @Override
            protected void clicked() {
                listener.onAdClicked();
            }

            @Override
            protected void closed() {
                listener.onAdShowEnd();
            }
        });
    }
}
