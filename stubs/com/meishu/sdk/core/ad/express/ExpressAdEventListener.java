// Stand-in for the Meishu SDK: express native ad load events.
package com.meishu.sdk.core.ad.express;

import com.meishu.sdk.core.utils.AdErrorInfo;

public interface ExpressAdEventListener {
    void onAdReady(IExpressAd ad);

    void onAdError(AdErrorInfo error);
}
