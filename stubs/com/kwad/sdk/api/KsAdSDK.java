// Stand-in for the Kuaishou ad SDK entry class, init surface; the start answers as standin.AdNetworks says.
package com.kwad.sdk.api;

import android.content.Context;

import java.util.UUID;

import standin.AdNetworks;

public final class KsAdSDK {
    private static final String did = UUID.randomUUID().toString();
    private static final KsLoadManager loadManager = new KsLoadManager();
    private static SdkConfig config;

    private KsAdSDK() {
    }

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public static void start() {
        KsInitCallback callback = config.getInitCallback();
        AdNetworks.start(AdNetworks.KUAISHOU, config.getAppId(), callback::onSuccess, callback::onFail);
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    /** This device's id, one per process. */
    public static String getDid() {
        return did;
    }
}
