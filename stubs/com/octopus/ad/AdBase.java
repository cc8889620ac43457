// Stand-in for the Octopus SDK: what its ads share; a load answers from standin.AdNetworks on the main looper, win and loss notices go there too.
package com.octopus.ad;

import java.util.function.IntConsumer;

import standin.AdNetworks;
import standin.AdShows;

abstract class AdBase {
    final String adId;
    private int price;
    private boolean loaded;
    private boolean destroyed;

    AdBase(String adId) {
        this.adId = adId;
    }

    void load(Runnable loadedAnswer, IntConsumer failedAnswer) {
        AdShows.load(adId, ecpm -> {
            price = ecpm;
            loaded = true;
            loadedAnswer.run();
        }, (code, message) -> failedAnswer.accept(code));
    }

    public boolean isValid() {
        return loaded && !destroyed;
    }

    public int getPrice() {
        return price;
    }

    public void destroy() {
        destroyed = true;
    }

    public void sendWinNotice(int price) {
        AdNetworks.notice(new AdNetworks.Notice(AdNetworks.OCTOPUS, adId, true, price, ""));
    }

    public void sendLossNotice(int price, String reason, String winner) {
        AdNetworks.notice(new AdNetworks.Notice(AdNetworks.OCTOPUS, adId, false, price, "reason " + reason + " winner " + winner));
    }
}
