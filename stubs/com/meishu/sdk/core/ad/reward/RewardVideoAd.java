// Stand-in for the Meishu SDK: a loaded reward video shown as a plain View over the activity; loss notices go to standin.AdNetworks.
package com.meishu.sdk.core.ad.reward;

import android.app.Activity;

import com.meishu.sdk.core.ad.AdData;
import com.meishu.sdk.core.loader.InteractionListener;

import java.util.HashMap;
import java.util.Map;

import standin.AdNetworks;
import standin.AdShows;

public class RewardVideoAd {
    private final Activity activity;
    private final String pid;
    private final AdData data;
    private final RewardAdEventListener eventListener;
    private InteractionListener listener;
    private RewardAdMediaListener mediaListener;

    RewardVideoAd(Activity activity, String pid, int ecpm, RewardAdEventListener eventListener) {
        this.activity = activity;
        this.pid = pid;
        this.eventListener = eventListener;
        data = new AdData(ecpm);
    }

    public AdData getData() {
        return data;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void setMediaListener(RewardAdMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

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

    public void sendLossNotification(Map<String, Object> info) {
        AdNetworks.notice(new AdNetworks.Notice(AdNetworks.MEISHU, pid, false, 0, String.valueOf(info)));
    }
}
