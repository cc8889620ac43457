// Stand-in for the Meishu SDK: splash load events.
package com.meishu.sdk.core.ad.splash;

import com.meishu.sdk.core.utils.AdErrorInfo;

public interface SplashAdEventListener {
    void onAdReady(ISplashAd ad);

    void onAdError(AdErrorInfo error);
}
