// Stand-in for the Pangle (CSJ) SDK: a full-screen video ad shown as a plain View over the activity.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import standin.AdShows;

public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        /**
         * Never called by this stub, which offers no skip; the SDK calls it when the user skips
         * the video.
         */
        void onSkippedVideo();
    }

    private final MediationBaseManager mediationManager;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(int ecpm) {
        mediationManager = new MediationBaseManager(ecpm);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void showFullScreenVideoAd(Activity activity) {
        AdShows.showFullScreen(activity, new AdShows.Shown() {
            @Override
            protected void exposed() {
                listener.onAdShow();
            }

            @Override
            protected void clicked() {
                listener.onAdVideoBarClick();
            }

            @Override
            protected void videoComplete() {
                listener.onVideoComplete();
            }

            @Override
            protected void closed() {
                listener.onAdClose();
            }
        });
    }
}
