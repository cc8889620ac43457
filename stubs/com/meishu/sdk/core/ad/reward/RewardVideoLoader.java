// Stand-in for the Meishu SDK: loads a reward video; answers from standin.AdNetworks on the main looper.
package com.meishu.sdk.core.ad.reward;

import android.app.Activity;
import android.content.Context;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.utils.AdErrorInfo;

import standin.AdShows;

public class RewardVideoLoader {
    private final Context context;
    private final MsAdSlot slot;
    private final RewardAdEventListener listener;

    public RewardVideoLoader(Context context, MsAdSlot slot, RewardAdEventListener listener) {
        this.context = context;
        this.slot = slot;
        this.listener = listener;
    }

    /** The ad shows over the activity it was loaded with. */
    public void loadAd() {
        AdShows.load(slot.getPid(), ecpm -> {
            RewardVideoAd ad = new RewardVideoAd((Activity) context, slot.getPid(), ecpm, listener);
            listener.onAdReady(ad);
            listener.onVideoCached(ad);
        }, (code, message) -> listener.onAdError(new AdErrorInfo(code, message)));
    }
}
