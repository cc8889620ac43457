// Stand-in for the Meishu SDK: loads an interstitial; answers from standin.AdNetworks on the main looper.
package com.meishu.sdk.core.ad.interstitial;

import android.app.Activity;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.utils.AdErrorInfo;

import standin.AdShows;

public class InterstitialAdLoader {
    private final Activity activity;
    private final MsAdSlot slot;
    private final InterstitialAdEventListener listener;

    public InterstitialAdLoader(Activity activity, MsAdSlot slot, InterstitialAdEventListener listener) {
        this.activity = activity;
        this.slot = slot;
        this.listener = listener;
    }

    public void loadAd() {
        AdShows.load(slot.getPid(), ecpm -> listener.onAdReady(new InterstitialAd(activity, slot.getPid(), ecpm)),
                (code, message) -> listener.onAdError(new AdErrorInfo(code, message)));
    }
}
