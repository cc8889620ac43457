// Stand-in for the Kuaishou SDK: a loaded template feed ad whose View is one plain View; bid and loss notices go to standin.AdNetworks.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import standin.AdNetworks;
import standin.AdShows;

public class KsFeedAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }

    private final String posId;
    private final int ecpm;
    private AdInteractionListener listener;

    KsFeedAd(String posId, int ecpm) {
        this.posId = posId;
        this.ecpm = ecpm;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        return AdShows.view(context, new AdShows.Shown() {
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
                listener.onDislikeClicked();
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
