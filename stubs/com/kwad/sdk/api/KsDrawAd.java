// Stand-in for the Kuaishou SDK: a loaded draw ad whose View is one plain View; loss notices go to standin.AdNetworks.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.AdShows;

public class KsDrawAd extends AdBase {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        /**
         * This stub never fires these video callbacks; the SDK calls them as the draw video plays,
         * pauses, resumes, ends or fails.
         */
        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    private AdInteractionListener listener;

    KsDrawAd(String posId, int ecpm) {
        super(posId, ecpm);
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
}
