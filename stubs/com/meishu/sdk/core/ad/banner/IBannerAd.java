// Stand-in for the Meishu SDK: a loaded banner shown as a plain View in the container.
package com.meishu.sdk.core.ad.banner;

import android.view.ViewGroup;

import com.meishu.sdk.core.ad.AdBase;

import standin.AdShows;

public class IBannerAd extends AdBase {
    IBannerAd(String pid, int ecpm) {
        super(pid, ecpm);
    }

    public void showAd(ViewGroup container) {
        AdShows.show(container, shown());
    }
}
