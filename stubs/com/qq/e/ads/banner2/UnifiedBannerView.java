// Stand-in for the GDT SDK: a banner ad that is itself the plain View shown, filled from standin.AdNetworks.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

import standin.AdNetworks;
import standin.AdShows;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private int ecpm = -1;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        AdShows.wire(this, new AdShows.Shown() {
            @Override
            protected void exposed() {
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

    /**
     * Ignored here; the GDT SDK sends these params with the load request.
     */
    public void setLoadAdParams(LoadAdParams params) {
    }

    /**
     * Does nothing here, so the banner never refreshes; the GDT SDK reloads it every given number
     * of seconds.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        AdShows.load(posId, ecpm -> {
            this.ecpm = ecpm;
            listener.onADReceive();
        }, (code, message) -> listener.onNoAD(new AdError(code, message)));
    }

    /** Releases the banner: it leaves the container it was shown in. */
    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public int getECPM() {
        return ecpm;
    }

    public void sendWinNotification(int price) {
        AdNetworks.notice(new AdNetworks.Notice(AdNetworks.GDT, posId, true, price, ""));
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        AdNetworks.notice(new AdNetworks.Notice(AdNetworks.GDT, posId, false, price, "reason " + reason + " adn " + adnId));
    }
}
