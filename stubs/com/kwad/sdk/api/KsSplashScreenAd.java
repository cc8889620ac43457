// Stand-in for the Kuaishou SDK: a loaded splash ad whose View is one plain View; loss notices go to standin.AdNetworks.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import standin.AdNetworks;
import standin.AdShows;

public class KsSplashScreenAd {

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

    private final String posId;
    private final int ecpm;

    KsSplashScreenAd(String posId, int ecpm) {
        this.posId = posId;
        this.ecpm = ecpm;
    }

    public int getECPM() {
        return ecpm;
    }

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

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
        AdNetworks.notice(new AdNetworks.Notice(AdNetworks.KUAISHOU, posId, false, reason.winEcpm,
                "status " + status + " adn " + reason.adnName + " type " + reason.adnType));
    }
}
