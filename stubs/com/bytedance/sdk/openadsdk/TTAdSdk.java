// Stand-in for the Pangle (CSJ) ad SDK entry class, init surface; the start answers as standin.AdNetworks says.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.AdNetworks;

public final class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public static void start(Callback callback) {
        AdNetworks.start(AdNetworks.PANGLE, config.getAppId(), callback::success, callback::fail);
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
