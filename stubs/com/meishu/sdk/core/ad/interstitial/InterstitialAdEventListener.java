// Stand-in for the Meishu SDK: interstitial load events.
package com.meishu.sdk.core.ad.interstitial;

import com.meishu.sdk.core.utils.AdErrorInfo;

public interface InterstitialAdEventListener {
    void onAdReady(InterstitialAd ad);

    void onAdError(AdErrorInfo error);
}
