// Stand-in for the Meishu SDK: what its loaded ads share; the data with the eCPM, the interaction listener, loss notices to standin.AdNetworks.
package com.meishu.sdk.core.ad;

import com.meishu.sdk.core.loader.InteractionListener;

import java.util.Map;

import standin.AdNetworks;
import standin.AdShows;

public abstract class AdBase {
    protected final String pid;
    private final AdData data;
    protected InteractionListener listener;

    protected AdBase(String pid, int ecpm) {
        this.pid = pid;
        data = new AdData(AdNetworks.priceText(pid, ecpm));
    }

    public AdData getData() {
        return data;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void sendLossNotification(Map<String, Object> info) {
        AdNetworks.notice(new AdNetworks.Notice(AdNetworks.MEISHU, pid, false, 0, String.valueOf(info)));
    }

    /** The shown ad tells the interaction listener of its exposure, click and close. */
    protected AdShows.Shown shown() {
        return new AdShows.Shown() {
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
        };
    }
}
