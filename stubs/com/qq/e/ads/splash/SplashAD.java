// Stand-in for the GDT SDK: a splash ad, filled from standin.AdNetworks and shown as a plain View.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

import standin.AdNetworks;
import standin.AdShows;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;
    private int ecpm = -1;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdShows.load(posId, ecpm -> {
            this.ecpm = ecpm;
            // Passes 0 here; the GDT SDK passes the time the loaded ad expires.
            listener.onADLoaded(0);
        }, (code, message) -> listener.onNoAD(new AdError(code, message)));
    }

    public int getECPM() {
        return ecpm;
    }

    public void setLoadAdParams(LoadAdParams params) {
    }

    /**
     * Never calls onADTick, which the GDT SDK uses for the countdown.
     */
    public void showAd(ViewGroup container) {
        AdShows.show(container, new AdShows.Shown() {
            @Override
            protected void exposed() {
                listener.onADPresent();
                listener.onADExposure();
            }

            @Override
            protected void clicked() {
                listener.onADClicked();
            }

            @Override
            protected void closed() {
                listener.onADDismissed();
            }
        });
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        AdNetworks.notice(new AdNetworks.Notice(AdNetworks.GDT, posId, false, price, "reason " + reason + " adn " + adnId));
    }
}
