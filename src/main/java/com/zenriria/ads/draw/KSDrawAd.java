/*
 * Loads draw ads through KsAdSDK, wraps each ad in a DrawItemView priced at load time, and reports
 * the request, the result and each show and click through NetWork. load gives the LoadCallback the
 * first ad's raw eCPM and keeps that ad for sendLoss. bindData later passes the filled list to the
 * stored listener. Both bindData and sendLoss rely on fields set by load, so bindData needs a load
 * to have run, and sendLoss needs one to have succeeded.
 */
package com.zenriria.ads.draw;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.YFDrawAdListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.SdkUtils;
import com.zenriria.views.DrawItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads draw ads through KsAdSDK. The eCpm of each wrapper is scaled by coefficients percent when the
 * wrapper is made, not when the ad is shown.
 */
class KSDrawAd {
    private int pmCode, eCpm;
    private String advertStr;
    private KsDrawAd mKsAd;
    private YFDrawAdListener listener;
    private final int advertisementKey = 6;
    private final String REMAKE = "ks_draw";
    /**
     * Shared by every load on this instance and never cleared here.
     */
    private final List<DrawItemView> adList = new ArrayList<>();
    private final String source = String.valueOf(AdType.KS.getAdvertisementKey());

    public void bindData() {
        listener.onLoaded(adList);
    }

    public void load(final String adId, int adCount, YFDrawAdListener listener, final int coefficients, String advertStr, final int pmCode, LoadCallback localListener) {
        this.listener = listener;
        this.advertStr = advertStr;
        this.pmCode = pmCode;
        // adId must be a decimal number for Long.parseLong. Otherwise an exception is thrown
        // before any report is made.
        KsScene kcs = (new KsScene.Builder(Long.parseLong(adId))).adNum(adCount).build();
        // Code 1 is reported before the request is issued.
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, adId, source, advertStr);
        KsAdSDK.getLoadManager().loadDrawAd(kcs, new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int i, String s) {
                NetWork.reportFail(advertisementKey, 3, REMAKE, adId, source, advertStr, i, s);
                SdkUtils.loadFailed(i, s, localListener);
            }

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {
                // A null or empty result fails with code 1 and sends no NetWork report.
                if (adList == null || adList.isEmpty()) {
                    SdkUtils.loadFailed(1, "广告数据为空", localListener);
                } else {
                    NetWork.reportSuccess(advertisementKey, 3, REMAKE, adId, source, advertStr);
                    for (final KsDrawAd ad : adList) {
                        // For example, a getECPM of 150 with coefficients 90 gives 135. Any
                        // remainder of the division is dropped.
                        final DrawItemView adView = new DrawItemView(AdType.KS, ad, ad.getECPM() * coefficients / 100);
                        // The callback parameter adList shadows the field, so the views are added
                        // through KSDrawAd.this.adList.
                        KSDrawAd.this.adList.add(adView);
                        ad.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                listener.onExposure(adView);
                                // The exposure report carries the raw getECPM value, while
                                // listeners get the scaled one held by adView.
                                NetWork.reportSuccess(advertisementKey, 0, REMAKE, adId, source, advertStr, ad.getECPM(), pmCode);
                            }

                            @Override
                            public void onAdClicked() {
                                listener.onClick(adView);
                                NetWork.reportSuccess(advertisementKey, 2, REMAKE, adId, source, advertStr);
                            }

                            @Override
                            public void onVideoPlayStart() {

                            }

                            @Override
                            public void onVideoPlayPause() {

                            }

                            @Override
                            public void onVideoPlayResume() {

                            }

                            @Override
                            public void onVideoPlayEnd() {

                            }

                            @Override
                            public void onVideoPlayError() {

                            }
                        });
                    }
                    // Only the first ad is kept, so both the loadSuccess price and sendLoss refer
                    // to it alone.
                    mKsAd = adList.get(0);
                    eCpm = mKsAd.getECPM();
                    localListener.loadSuccess(eCpm);
                }
            }
        });
    }

    public void sendLoss(AdExposureFailedReason failReason) {
        // Needs a successful load first, because mKsAd is only set in onDrawAdLoad. The failure is
        // reported for the first loaded ad with the fixed code 1.
        mKsAd.reportAdExposureFailed(1,failReason);
    }
}
