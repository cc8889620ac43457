// Stand-in for the Pangle (CSJ) SDK: a reward video shown as a plain View over the activity.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import standin.AdShows;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        /**
         * Never called by this stub, which offers no skip; the SDK calls it when the user skips
         * the video.
         */
        void onSkippedVideo();
    }

    private final MediationBaseManager mediationManager;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(int ecpm) {
        mediationManager = new MediationBaseManager(ecpm);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    /** The stand-in's reward carries no details: the slot sets no reward name or amount. */
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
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
            protected void rewarded() {
                listener.onRewardArrived(true, 0, new Bundle());
            }

            @Override
            protected void closed() {
                listener.onAdClose();
            }
        });
    }
}
