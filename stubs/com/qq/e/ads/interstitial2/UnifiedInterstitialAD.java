// Stand-in for the GDT SDK: an interstitial (half- or full-screen) ad, filled from standin.AdNetworks and shown as a plain View over the activity.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

import standin.AdNetworks;
import standin.AdShows;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private int ecpm = -1;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setLoadAdParams(LoadAdParams params) {
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        AdShows.load(posId, ecpm -> {
            this.ecpm = ecpm;
            listener.onADReceive();
            listener.onRenderSuccess();
        }, (code, message) -> listener.onNoAD(new AdError(code, message)));
    }

    /**
     * Same load as loadAD in this stub; the GDT SDK loads the full-screen form here.
     */
    public void loadFullScreenAD() {
        loadAD();
    }

    public int getECPM() {
        return ecpm;
    }

    /**
     * Covers the activity as showFullScreenAD does, whereas the GDT SDK's show() opens the
     * half-screen form.
     */
    public void show() {
        showFullScreenAD(activity);
    }

    public void showFullScreenAD(Activity activity) {
        AdShows.showFullScreen(activity, new AdShows.Shown() {
            @Override
            protected void exposed() {
                listener.onADOpened();
                listener.onADExposure();
            }

            @Override
            protected void clicked() {
                listener.onADClicked();
            }

            @Override
            protected void closed() {
                listener.onADClosed();
            }
        });
    }

    public void sendWinNotification(int price) {
        AdNetworks.notice(new AdNetworks.Notice(AdNetworks.GDT, posId, true, price, ""));
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        AdNetworks.notice(new AdNetworks.Notice(AdNetworks.GDT, posId, false, price, "reason " + reason + " adn " + adnId));
    }
}
