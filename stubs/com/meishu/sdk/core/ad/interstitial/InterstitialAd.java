// Stand-in for the Meishu SDK: a loaded interstitial shown as a plain View over the activity.
package com.meishu.sdk.core.ad.interstitial;

import android.app.Activity;

import com.meishu.sdk.core.ad.AdBase;

import standin.AdShows;

public class InterstitialAd extends AdBase {
    private final Activity activity;

    InterstitialAd(Activity activity, String pid, int ecpm) {
        super(pid, ecpm);
        this.activity = activity;
    }

    public void showAd() {
        AdShows.showFullScreen(activity, shown());
    }
}
