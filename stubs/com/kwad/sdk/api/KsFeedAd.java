// Stand-in for the Kuaishou SDK: a loaded template feed ad whose View is one plain View; bid and loss notices go to standin.AdNetworks.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.AdShows;

public class KsFeedAd extends AdBase {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }

    private AdInteractionListener listener;

    KsFeedAd(String posId, int ecpm) {
        super(posId, ecpm);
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
}
