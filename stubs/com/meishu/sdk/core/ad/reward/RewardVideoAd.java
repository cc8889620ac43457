// Stand-in for the Meishu SDK: a loaded reward video shown as a plain View over the activity.
package com.meishu.sdk.core.ad.reward;

import android.app.Activity;

import com.meishu.sdk.core.ad.AdBase;

import java.util.HashMap;
import java.util.Map;

import standin.AdShows;

public class RewardVideoAd extends AdBase {
    private final Activity activity;
    private final RewardAdEventListener eventListener;
    private RewardAdMediaListener mediaListener;

    RewardVideoAd(Activity activity, String pid, int ecpm, RewardAdEventListener eventListener) {
        super(pid, ecpm);
        this.activity = activity;
        this.eventListener = eventListener;
    }

    public void setMediaListener(RewardAdMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * Only start and completion reach the media listener in this stub. Pause, resume, skip and
     * error are never reported.
     */
    public void showAd() {
        AdShows.showFullScreen(activity, new AdShows.Shown() {
            @Override
            protected void exposed() {
                listener.onAdExposure();
                mediaListener.onVideoStart();
            }

            @Override
            protected void clicked() {
                listener.onAdClicked();
            }

            @Override
            protected void videoComplete() {
                mediaListener.onVideoCompleted();
            }

            @Override
            protected void rewarded() {
                Map<String, Object> result = new HashMap<>();
                result.put("pid", pid);
                eventListener.onReward(result);
            }

            @Override
            protected void closed() {
                listener.onAdClosed();
            }
        });
    }
}
