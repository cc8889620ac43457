// Stand-in for the Pangle (CSJ) SDK: an express (template) ad whose View is one plain View.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import standin.AdShows;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final MediationBaseManager mediationManager;
    private final View view;
    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, int ecpm) {
        mediationManager = new MediationBaseManager(ecpm);
        view = AdShows.view(context, new AdShows.Shown() {
            @Override
            protected void exposed() {
                if (interactionListener != null) interactionListener.onAdShow(view, 1);
            }

            @Override
            protected void clicked() {
                if (interactionListener != null) interactionListener.onAdClicked(view, 1);
            }

            @Override
            protected void closed() {
                if (dislikeCallback != null) dislikeCallback.onSelected(0, "close", false);
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /**
     * Ignored in this stub; in the SDK it sets how often a carousel banner slides to its next ad.
     */
    public void setSlideIntervalTime(int millis) {
    }

    public void render() {
        if (interactionListener != null) interactionListener.onRenderSuccess(view, view.getWidth(), view.getHeight());
    }

    public View getExpressAdView() {
        return view;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    /**
     * Empty in this stub; the SDK releases the ad's resources here.
     */
    public void destroy() {
    }
}
