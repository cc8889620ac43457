// Stand-in for the Kuaishou SDK: the ad loader; every load answers from standin.AdNetworks on the main looper.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.AdNetworks;
import standin.AdShows;

public class KsLoadManager {

    public interface BannerAdListener {
        void onError(int code, String msg);

        void onBannerAdLoad(KsBannerAd ad);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public void loadBannerAd(KsScene scene, BannerAdListener listener) {
        AdShows.load(slot(scene), ecpm -> listener.onBannerAdLoad(
                AdNetworks.isEmpty(slot(scene)) ? null : new KsBannerAd(slot(scene), ecpm)), listener::onError);
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        AdShows.load(slot(scene), ecpm -> {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(AdNetworks.isEmpty(slot(scene)) ? Collections.emptyList()
                    : Collections.singletonList(new KsInterstitialAd(slot(scene), ecpm)));
        }, listener::onError);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        AdShows.load(slot(scene), ecpm -> {
            List<KsRewardVideoAd> ads = AdNetworks.isEmpty(slot(scene)) ? Collections.emptyList()
                    : Collections.singletonList(new KsRewardVideoAd(slot(scene), ecpm));
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        }, listener::onError);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        AdShows.load(slot(scene), ecpm -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(AdNetworks.isEmpty(slot(scene)) ? null : new KsSplashScreenAd(slot(scene), ecpm));
        }, listener::onError);
    }

    /** Answers with as many ads as the scene asks for. */
    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        AdShows.load(slot(scene), ecpm -> {
            List<KsDrawAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.getAdNum(); i++) {
                ads.add(new KsDrawAd(slot(scene), ecpm));
            }
            listener.onDrawAdLoad(ads);
        }, listener::onError);
    }

    public void loadConfigFeed(KsScene scene, FeedAdListener listener) {
        // This stub always answers with one ad and ignores the scene's adNum. The real SDK can
        // return up to adNum feed or native ads.
        AdShows.load(slot(scene), ecpm -> listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd(slot(scene), ecpm))),
                listener::onError);
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        AdShows.load(slot(scene), ecpm -> listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd(slot(scene), ecpm))),
                listener::onError);
    }

    static String slot(KsScene scene) {
        return String.valueOf(scene.getPosId());
    }
}
