// Stand-in for the Kuaishou SDK: a loaded banner whose View is one plain View; bid and loss notices go to standin.AdNetworks.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import standin.AdNetworks;
import standin.AdShows;

public class KsBannerAd {

    public interface BannerAdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdShowError(int code, String msg);

        void onAdClose();
    }

    private final String posId;
    private final int ecpm;

    KsBannerAd(String posId, int ecpm) {
        this.posId = posId;
        this.ecpm = ecpm;
    }

    public int getECPM() {
        return ecpm;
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

    public void setBidEcpm(int ecpm, int lossEcpm) {
        AdNetworks.notice(new AdNetworks.Notice(AdNetworks.KUAISHOU, posId, true, ecpm, "second " + lossEcpm));
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
        AdNetworks.notice(new AdNetworks.Notice(AdNetworks.KUAISHOU, posId, false, reason.winEcpm,
                "status " + status + " adn " + reason.adnName + " type " + reason.adnType));
    }
}
