// Stand-in for the GDT SDK: a reward video, filled from standin.AdNetworks and shown as a plain View over the activity.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import standin.AdNetworks;
import standin.AdShows;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private int ecpm = -1;

    /**
     * volumeOn is ignored; the GDT SDK uses it to set the video's sound.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void setLoadAdParams(LoadAdParams params) {
    }

    public void loadAD() {
        AdShows.load(posId, ecpm -> {
            this.ecpm = ecpm;
            listener.onADLoad();
            listener.onVideoCached();
        }, (code, message) -> listener.onError(new AdError(code, message)));
    }

    public int getECPM() {
        return ecpm;
    }

    public void showAD(Activity activity) {
        AdShows.showFullScreen(activity, new AdShows.Shown() {
            @Override
            protected void exposed() {
                listener.onADShow();
                listener.onADExpose();
            }

            @Override
            protected void clicked() {
                listener.onADClick();
            }

            @Override
            protected void videoComplete() {
                listener.onVideoComplete();
            }

            @Override
            protected void rewarded() {
                Map<String, Object> map = new HashMap<>();
                if (options != null) {
                    map.put("userId", options.userId);
                    map.put("customData", options.customData);
                }
                listener.onReward(map);
            }

            @Override
            protected void closed() {
                listener.onADClose();
            }
        });
    }

    /**
     * Reports the stored eCPM as price, keeping the map only as text; the GDT SDK takes the win
     * price from its expectCostPrice entry.
     */
    public void sendWinNotification(Map<String, Object> info) {
        AdNetworks.notice(new AdNetworks.Notice(AdNetworks.GDT, posId, true, ecpm, String.valueOf(info)));
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        AdNetworks.notice(new AdNetworks.Notice(AdNetworks.GDT, posId, false, price, "reason " + reason + " adn " + adnId));
    }
}
