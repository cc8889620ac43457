// Stand-in for the GDT SDK: one loaded express native ad, itself the plain View shown; win and loss notices go to standin.AdNetworks.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import standin.AdNetworks;
import standin.AdShows;

public class NativeExpressADView extends FrameLayout {
    private final String posId;
    private final int ecpm;
    private final NativeExpressAD.NativeExpressADListener listener;
    private final AdData boundData = new AdData();
    private NativeExpressMediaListener mediaListener;

    NativeExpressADView(Context context, String posId, int ecpm, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.ecpm = ecpm;
        this.listener = listener;
        AdShows.wire(this, new AdShows.Shown() {
            @Override
            protected void exposed() {
                listener.onADExposure(NativeExpressADView.this);
            }

            @Override
            protected void clicked() {
                listener.onADClicked(NativeExpressADView.this);
            }

            @Override
            protected void closed() {
                listener.onADClosed(NativeExpressADView.this);
            }
        });
    }

    public int getECPM() {
        return ecpm;
    }

    public AdData getBoundData() {
        return boundData;
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        mediaListener = listener;
    }

    /** The stand-in's video is at hand at once. */
    public void preloadVideo() {
        if (mediaListener != null) mediaListener.onVideoCached(this);
    }

    /**
     * Reports success at once and never onRenderFail; the GDT SDK renders later and may report
     * failure.
     */
    public void render() {
        listener.onRenderSuccess(this);
    }

    /**
     * Empty here; the GDT SDK frees the ad's resources.
     */
    public void destroy() {
    }

    public void sendWinNotification(int price) {
        AdNetworks.notice(new AdNetworks.Notice(AdNetworks.GDT, posId, true, price, ""));
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        AdNetworks.notice(new AdNetworks.Notice(AdNetworks.GDT, posId, false, price, "reason " + reason + " adn " + adnId));
    }
}
