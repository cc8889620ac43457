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
        final SdkConfig started = config;
        final AdNetworks.Fill failure = AdNetworks.start(AdNetworks.KUAISHOU, started == null ? null : started.getAppId());
        if (started == null || started.getInitCallback() == null || AdNetworks.isSilent(failure)) {
            return;
        }
        AdNetworks.post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    started.getInitCallback().onSuccess();
                } else {
                    started.getInitCallback().onFail(failure.code, failure.message);
                }
            }
        });
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    /** This device's id, one per process. */
    public static String getDid() {
        return did;
    }
}
