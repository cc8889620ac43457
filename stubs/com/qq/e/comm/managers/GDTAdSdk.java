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

    public static void start(final OnStartListener listener) {
        final AdNetworks.Fill failure = AdNetworks.start(AdNetworks.GDT, appId);
        if (AdNetworks.isSilent(failure)) {
            return;
        }
        AdNetworks.post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    listener.onStartSuccess();
                } else {
                    listener.onStartFailed(new Exception(failure.code + " " + failure.message));
                }
            }
        });
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
