// Stand-in for the GDT (Tencent) ad SDK entry class, init surface; the start answers as standin.AdNetworks says.
package com.qq.e.comm.managers;

import android.content.Context;

import standin.AdNetworks;

public final class GDTAdSdk {
    private static String appId;

    private GDTAdSdk() {
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        AdNetworks.start(AdNetworks.GDT, appId, listener::onStartSuccess,
                (code, message) -> listener.onStartFailed(new Exception(code + " " + message)));
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
