/*
 * Loads and shows a full-screen video ad through TTAdSdk and reports each stage through
 * NetWork.reportSuccess and reportFail, tagging every report with the same key, tag, ad id, source
 * and advertStr. load saves its arguments in fields and sends the request; the load callback keeps
 * the ad in mAd, works out a price in eCpm and hands it to the LoadCallback. show then attaches an
 * interaction listener and displays mAd, so it does nothing until a load has succeeded. eCpm is
 * shared state: load sets it, and onAdShow may overwrite it with the shown price before reporting.
 */
package com.zenriria.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.ads.ShowCallback;
import com.zenriria.listener.YFInterstitialAdListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.SdkUtils;

public class CSJInterstitialAd {
    /**
     * Reset to 3 on every load and passed as the first argument of each report.
     */
    private int advertisementKey = 3;
    private final String REMAKE = "csj_interstitial";
    private TTFullScreenVideoAd mAd;
    private String adId;
    private YFInterstitialAdListener adListener;
    private Context context;
    private int pmCode;
    private int eCpm = 0;
    private String advertStr;
    /**
     * Fixed at construction as the decimal string of AdType.CSJ's key.
     */
    private final String source;

    public CSJInterstitialAd() {
        source = String.valueOf(AdType.CSJ.getAdvertisementKey());
    }

    public void load(final Context context, final String adId, final YFInterstitialAdListener listener, final String advertStr, final int
            pmCode, final LoadCallback callback) {
        // Each load overwrites the saved listener, ad id, advertStr and pmCode; the show callbacks
        // read adListener and adId through the fields, so they see the latest load's values.
        this.context = context;
        this.adListener = listener;
        this.adId = adId;
        this.advertStr = advertStr;
        this.pmCode = pmCode;
        advertisementKey = 3;
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        AdSlot adSlot = new AdSlot.Builder()
                .setAdLoadType(TTAdLoadType.LOAD)
                .setCodeId(adId).build();
        // Code 1 is reported before the request; the outcome reports code 3 either way, with the
        // SDK's error code and message added on failure.
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, adId, source, advertStr);
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                SdkUtils.loadFailed(i, s, callback);
                NetWork.reportFail(advertisementKey, 3, REMAKE, adId, source, advertStr, i, s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                mAd = ttFullScreenVideoAd;
                NetWork.reportSuccess(advertisementKey, 3, REMAKE, adId, source, advertStr);
                // The loaded ad's price is the mediation's best eCPM (0 when it gives none);
                // onAdShow reads the shown ad's price again.
                MediationBaseManager mediationManager = mAd.getMediationManager();
                MediationAdEcpmInfo bestEcpm = mediationManager == null ? null : mediationManager.getBestEcpm();
                // For an ecpm string of "150.9", parseFloat gives 150.9 and the cast truncates it
                // to 150.
                eCpm = bestEcpm == null || TextUtils.isEmpty(bestEcpm.getEcpm()) ? 0 : (int) Float.parseFloat(bestEcpm.getEcpm());
                callback.loadSuccess(eCpm);
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    public void show(Activity activity, final ShowCallback callback) {
        // With no loaded ad, show returns silently and the ShowCallback is never called.
        if (mAd == null) return;
        mAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                MediationBaseManager mediationManager = mAd.getMediationManager();
                if (mediationManager != null) {
                    MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                    if (showEcpm != null) {
                        if (showEcpm.getEcpm() != null) {
                            if (!showEcpm.getEcpm().equals("")) {
                                // Truncated the same way as at load; a null or empty value leaves
                                // the load price in place.
                                eCpm = (int) Float.parseFloat(showEcpm.getEcpm());
                            }
                        }
                    }
                }
                // Without a mediation manager or ecpm info, showSuccess gets the load-time price.
                callback.showSuccess(eCpm);
                adListener.onExposure();
                // Only the exposure report carries the price and pmCode.
                NetWork.reportSuccess(advertisementKey, 0, REMAKE, CSJInterstitialAd.this.adId, source, advertStr,
                        eCpm, pmCode);
            }

            @Override
            public void onAdVideoBarClick() {
                adListener.onClick();
                // Clicks report code 2 and video completion reports code 4; close and skip send no
                // report.
                NetWork.reportSuccess(advertisementKey, 2, REMAKE, CSJInterstitialAd.this.adId, source, advertStr);
            }

            @Override
            public void onAdClose() {
                adListener.onClose();
            }

            @Override
            public void onVideoComplete() {
                NetWork.reportSuccess(advertisementKey, 4, REMAKE, CSJInterstitialAd.this.adId, source, advertStr);
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        mAd.showFullScreenVideoAd(activity);
    }

}
