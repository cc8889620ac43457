// Stand-in for the Meishu ad SDK entry class, init surface (init gives no result).
package com.meishu.sdk.core;

import android.content.Context;

import standin.AdNetworks;

public final class AdSdk {
    private AdSdk() {
    }

    public static void init(Context context, MSAdConfig config) {
        AdNetworks.start(AdNetworks.MEISHU, config.getAppId());
    }
}
