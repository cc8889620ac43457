// Stand-in for the Meishu SDK: a loaded express native ad shown as a plain View; loss notices go to standin.AdNetworks.
package com.meishu.sdk.core.ad.express;

import android.view.ViewGroup;

import com.meishu.sdk.core.ad.AdData;
import com.meishu.sdk.core.loader.InteractionListener;

import java.util.Map;

import standin.AdNetworks;
import standin.AdShows;

public class IExpressAd {
    private final String pid;
    private final AdData data;
    private InteractionListener listener;

    IExpressAd(String pid, int ecpm) {
        this.pid = pid;
        data = new AdData(ecpm);
    }

    public AdData getData() {
        return data;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        AdShows.show(container, new AdShows.Shown() {
            @Override
            protected void exposed() {
                listener.onAdExposure();
            }

            @Override
            protected void clicked() {
                listener.onAdClicked();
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
