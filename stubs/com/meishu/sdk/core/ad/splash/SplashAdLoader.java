// Stand-in for the Meishu SDK: loads a splash ad; answers from standin.AdNetworks on the main looper (the timeout is not needed).
package com.meishu.sdk.core.ad.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.utils.AdErrorInfo;

import standin.AdShows;

public class SplashAdLoader {
    private final MsAdSlot slot;
    private final SplashAdEventListener listener;

    public SplashAdLoader(Context context, ViewGroup container, MsAdSlot slot, SplashAdEventListener listener, int timeoutMillis) {
        this.slot = slot;
        this.listener = listener;
    }

    public void loadAd() {
        AdShows.load(slot.getPid(), ecpm -> listener.onAdReady(new ISplashAd(slot.getPid(), ecpm)),
                (code, message) -> listener.onAdError(new AdErrorInfo(code, message)));
    }
}
