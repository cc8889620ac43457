// Stand-in for the Kuaishou SDK: a loaded reward video shown as a plain View over the activity; bid and loss notices go to standin.AdNetworks.
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

import standin.AdShows;

public class KsRewardVideoAd extends AdBase {

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardVerify(Map<String, Object> extraInfo);

        void onExtraRewardVerify(int extraRewardType);

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    private RewardAdInteractionListener listener;

    KsRewardVideoAd(String posId, int ecpm) {
        super(posId, ecpm);
    }

    /**
     * This stub always returns true. The real SDK returns false once the loaded ad can no longer
     * be shown.
     */
    public boolean isAdEnable() {
        return true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores the play config. The real SDK applies its sound and orientation options.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        AdShows.showFullScreen(activity, new AdShows.Shown() {
            @Override
            protected void exposed() {
                listener.onVideoPlayStart();
            }

            @Override
            protected void clicked() {
                listener.onAdClicked();
            }

            @Override
            protected void videoComplete() {
                listener.onVideoPlayEnd();
            }

            @Override
            protected void rewarded() {
                listener.onRewardVerify();
            }

            @Override
            protected void closed() {
                listener.onPageDismiss();
            }
        });
    }
}
