// Stand-in for the Pangle (CSJ) SDK: the ad loader; every load answers from standin.AdNetworks on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.AdNetworks;
import standin.AdShows;

public class TTAdNative {

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        AdShows.load(slot.getCodeId(),
                ecpm -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, ecpm))),
                listener::onError);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        // Answers with one ad, as for a banner, ignoring the slot's ad count, which the SDK
        // honours for native express loads.
        loadBannerExpressAd(slot, listener);
    }

    /** Answers with as many ads as the slot asks for. */
    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        AdShows.load(slot.getCodeId(), ecpm -> {
            List<TTDrawFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(new TTDrawFeedAd(context, ecpm));
            }
            listener.onDrawFeedAdLoad(ads);
        }, listener::onError);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        AdShows.load(slot.getCodeId(), ecpm -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(ecpm);
            // The load and both cached callbacks fire together here, while in the SDK the cached
            // ones come only once the video has downloaded.
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        }, listener::onError);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        AdShows.load(slot.getCodeId(), ecpm -> {
            TTRewardVideoAd ad = new TTRewardVideoAd(ecpm);
            // As with the full-screen load, the cached callbacks follow the load at once.
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        }, listener::onError);
    }

    /** The stand-in answers at once; the timeout is not needed. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMillis) {
        AdShows.load(slot.getCodeId(), ecpm -> {
            CSJSplashAd ad = new CSJSplashAd(context, ecpm);
            listener.onSplashLoadSuccess(ad);
            // Whether rendering succeeds comes from standin.AdNetworks by slot id, not from
            // drawing the ad.
            AdNetworks.Fill renderError = AdNetworks.renderError(slot.getCodeId());
            if (renderError == null) {
                listener.onSplashRenderSuccess(ad);
            } else {
                listener.onSplashRenderFail(ad, new CSJAdError(renderError.code, renderError.message));
            }
        }, (code, message) -> listener.onSplashLoadFail(new CSJAdError(code, message)));
    }
}
