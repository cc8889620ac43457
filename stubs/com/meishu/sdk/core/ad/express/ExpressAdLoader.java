// Stand-in for the Meishu SDK: loads an express native ad; answers from standin.AdNetworks on the main looper.
package com.meishu.sdk.core.ad.express;

import android.app.Activity;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.utils.AdErrorInfo;

import standin.AdShows;

public class ExpressAdLoader {
    private final MsAdSlot slot;
    private final ExpressAdEventListener listener;

    public ExpressAdLoader(Activity activity, MsAdSlot slot, ExpressAdEventListener listener) {
        this.slot = slot;
        this.listener = listener;
    }

    public void loadAd() {
        AdShows.load(slot.getPid(), ecpm -> listener.onAdReady(new IExpressAd(slot.getPid(), ecpm)),
                (code, message) -> listener.onAdError(new AdErrorInfo(code, message)));
    }
}
