// Stand-in for the Kuaishou SDK: a loaded draw ad whose View is one plain View; loss notices go to standin.AdNetworks.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import standin.AdNetworks;
import standin.AdShows;

public class KsDrawAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    private final String posId;
    private final int ecpm;
    private AdInteractionListener listener;

    KsDrawAd(String posId, int ecpm) {
        this.posId = posId;
        this.ecpm = ecpm;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        return AdShows.view(context, new AdShows.Shown() {
            @Override
            protected void exposed() {
                if (listener != null) listener.onAdShow();
            }

            @Override
            protected void clicked() {
                if (listener != null) listener.onAdClicked();
            }
        });
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
        AdNetworks.notice(new AdNetworks.Notice(AdNetworks.KUAISHOU, posId, false, reason.winEcpm,
                "status " + status + " adn " + reason.adnName + " type " + reason.adnType));
    }
}
