// Stand-in for the Pangle (CSJ) SDK: a loaded splash ad whose View is one plain View.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import standin.AdShows;

public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final MediationBaseManager mediationManager;
    private final View view;
    private SplashAdListener listener;

    CSJSplashAd(Context context, int ecpm) {
        mediationManager = new MediationBaseManager(ecpm);
        view = AdShows.view(context, new AdShows.Shown() {
            @Override
            protected void exposed() {
                listener.onSplashAdShow(CSJSplashAd.this);
            }

            @Override
            protected void clicked() {
                listener.onSplashAdClick(CSJSplashAd.this);
            }

            @Override
            protected void closed() {
                // The close type is always 1 here, while the SDK's value depends on how the ad was
                // closed.
                listener.onSplashAdClose(CSJSplashAd.this, 1);
            }
        });
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}
