// Stand-in for the Pangle (CSJ) SDK: a loaded feed ad whose View is one plain View (the stand-in plays no video).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import standin.AdShows;

public class TTFeedAd {

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    private final MediationBaseManager mediationManager;
    private final View view;
    private MediationExpressRenderListener renderListener;

    TTFeedAd(Context context, int ecpm) {
        mediationManager = new MediationBaseManager(ecpm);
        view = AdShows.view(context, new AdShows.Shown() {
            @Override
            protected void exposed() {
                if (renderListener != null) renderListener.onAdShow();
            }

            @Override
            protected void clicked() {
                if (renderListener != null) renderListener.onAdClick();
            }
        });
    }

    /**
     * Dropped here; the SDK reports playback to it.
     */
    public void setVideoAdListener(VideoAdListener listener) {
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    /**
     * Succeeds at once, sized 0 before layout.
     */
    public void render() {
        if (renderListener != null) renderListener.onRenderSuccess(view, view.getWidth(), view.getHeight(), true);
    }

    public View getAdView() {
        return view;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}
