/*
 * Loads and shows a banner through the ad SDK's load manager, reporting each stage through
 * NetWork. load() builds a scene from the numeric ad id and the activity's requested orientation,
 * keeps the returned ad in mAd and answers the LoadCallback with its eCPM. show() and sendLoss()
 * use that stored ad, so they need a successful load first. show() builds the view with the sound
 * setting, places it in the container and reports clicks and exposures.
 */
package com.zenriria.ads.banner;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsBannerAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.YFBannerAdListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.SdkUtils;

class KSBannerAd  {
    private KsBannerAd mAd;
    private YFBannerAdListener adListener;
    private final int advertisementKey = 4;
    private final String REMAKE = "ks_banner";
    private final String source = String.valueOf(AdType.KS.getAdvertisementKey());

    private String advertId;
    private int eCpm;
    private int pmCode;
    private String adId;

    public void load(Activity activity, String adId, YFBannerAdListener adListener, String advertId, int code, LoadCallback loadCallback) {
        this.adListener = adListener;
        this.advertId = advertId;
        this.pmCode = code;
        this.adId = adId;
        //竖屏传1，其余传2
        int screenOrientation;
        // Only an activity fixed to SCREEN_ORIENTATION_PORTRAIT counts as portrait; unspecified or
        // sensor orientation falls through to 2.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            screenOrientation = 1;
        } else {
            screenOrientation = 2;
        }
        // Long.parseLong throws NumberFormatException if adId is not a decimal number, and this
        // happens before any report is sent.
        KsScene kuaiShouScene = new KsScene.Builder(Long.parseLong(adId))
                .screenOrientation(screenOrientation)
                .build();

        NetWork.reportSuccess(advertisementKey, 1, REMAKE, adId, source, advertId);
        KsAdSDK.getLoadManager().loadBannerAd(kuaiShouScene, new KsLoadManager.BannerAdListener() {
            @Override
            public void onError(int code, String msg) {
                SdkUtils.loadFailed(code, msg, loadCallback);
                NetWork.reportFail(advertisementKey, 3, REMAKE, adId, source, advertId, code, msg);
            }

            @Override
            public void onBannerAdLoad(@Nullable KsBannerAd ksBannerAd) {
                // A load with no ad is answered as a failure.
                if (ksBannerAd == null) {
                    SdkUtils.loadFailed(1, "广告数据为空", loadCallback);
                    return;
                }
                mAd = ksBannerAd;
                // The SDK's eCPM is kept both for the callback and for the exposure report.
                eCpm = mAd.getECPM();
                loadCallback.loadSuccess(eCpm);
                NetWork.reportSuccess(advertisementKey, 3, REMAKE, adId, source, advertId);
            }
        });
    }

    public void sendLoss(AdExposureFailedReason reason){
        // Passes the reason to the stored ad's exposure-failure report, so mAd must already be
        // loaded.
        mAd.reportAdExposureFailed(1, reason);
    }

    public void show(Activity activity, boolean videoSoundEnable,int ecpm, ViewGroup container ){
        KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder().videoSoundEnable(videoSoundEnable).build();
        View bannerView = mAd.getView(activity, new KsBannerAd.BannerAdInteractionListener() {
            @Override
            public void onAdClicked() {
                adListener.onClick();
                NetWork.reportSuccess(advertisementKey, 2, REMAKE, adId, source, advertId);
            }

            @Override
            public void onAdShow() {
                adListener.onExposure();
                NetWork.reportSuccess(advertisementKey, 0, REMAKE, adId, source, advertId, eCpm, pmCode);
            }

            @Override
            public void onAdShowError(int code, String msg) {
            }

            @Override
            public void onAdClose() {
                adListener.onClose();
            }
        }, config);

        // If no view is returned, nothing is added and no bid price is set.
        if (bannerView != null) {
            // A passed price of 0 skips setBidEcpm; otherwise the stored eCpm and the passed ecpm
            // are sent together.
            if(ecpm!=0){
                mAd.setBidEcpm(eCpm,ecpm);
            }
            container.removeAllViews();
            container.addView(bannerView);
        }
    }

}
