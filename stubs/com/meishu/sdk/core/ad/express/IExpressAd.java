// Stand-in for the Meishu SDK: a loaded express native ad shown as a plain View in the container.
package com.meishu.sdk.core.ad.express;

import android.view.ViewGroup;

import com.meishu.sdk.core.ad.AdBase;

import standin.AdShows;

public class IExpressAd extends AdBase {
    IExpressAd(String pid, int ecpm) {
        super(pid, ecpm);
    }

    public void showAd(ViewGroup container) {
        AdShows.show(container, shown());
    }
}
