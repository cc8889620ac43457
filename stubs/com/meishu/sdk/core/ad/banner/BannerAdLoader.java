// Stand-in for the Meishu SDK: loads a banner; answers from standin.AdNetworks on the main looper.
package com.meishu.sdk.core.ad.banner;

import android.app.Activity;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.loader.c;
import com.meishu.sdk.core.utils.AdErrorInfo;

import standin.AdShows;

public class BannerAdLoader extends c<b> {
    private final MsAdSlot slot;
    private final BannerAdEventListener listener;

    public BannerAdLoader(Activity activity, MsAdSlot slot, BannerAdEventListener listener) {
        this.slot = slot;
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        AdShows.load(slot.getPid(), ecpm -> listener.onAdReady(new IBannerAd(slot.getPid(), ecpm)),
                (code, message) -> listener.onAdError(new AdErrorInfo(code, message)));
    }
}
