// Stand-in for the Meishu SDK: banner load events.
package com.meishu.sdk.core.ad.banner;

import com.meishu.sdk.core.utils.AdErrorInfo;

public interface BannerAdEventListener {
    void onAdReady(IBannerAd ad);

    void onAdError(AdErrorInfo error);
}
