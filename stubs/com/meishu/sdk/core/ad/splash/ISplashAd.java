// Stand-in for the Meishu SDK: a loaded splash ad shown as a plain View in the container.
package com.meishu.sdk.core.ad.splash;

import android.view.ViewGroup;

import com.meishu.sdk.core.ad.AdBase;

import standin.AdShows;

public class ISplashAd extends AdBase {
    ISplashAd(String pid, int ecpm) {
        super(pid, ecpm);
    }

    public void showAd(ViewGroup container) {
        AdShows.show(container, shown());
    }
}
