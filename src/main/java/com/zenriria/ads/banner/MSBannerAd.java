/*
 * Loads a banner through the ad SDK's loader, keeps the ready ad in mMsAd and shows it in a
 * container. The interaction listener is attached as soon as the ad is ready, so from then on
 * exposure, click and close events reach the YFBannerAdListener and NetWork. sendLoss() and show()
 * use mMsAd, so onAdReady must have run first.
 */
package com.zenriria.ads.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.banner.BannerAdEventListener;
import com.meishu.sdk.core.ad.banner.BannerAdLoader;
import com.meishu.sdk.core.ad.banner.IBannerAd;
import com.meishu.sdk.core.ad.banner.b;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.loader.c;
import com.meishu.sdk.core.utils.AdErrorInfo;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.AdError;
import com.zenriria.listener.YFBannerAdListener;
import com.zenriria.network.NetWork;

import java.util.HashMap;
import java.util.Map;

public class MSBannerAd {
    private final String REMAKE = "ms_banner";
    private final int advertisementKey = 4;
    private final String source = String.valueOf(AdType.MS.getAdvertisementKey());
    private IBannerAd mMsAd;
    private int eCpm;

    public MSBannerAd() {
    }

    public void load(Activity activity, String adId, final YFBannerAdListener adBannerAdListener, final String advertId, final LoadCallback loadCallback) {
        MsAdSlot adSlot = new MsAdSlot.Builder()
                .setPid(adId)
                .build();
        c<b> mLoader = new BannerAdLoader(activity, adSlot, new BannerAdEventListener() {
            @Override
            public void onAdError(AdErrorInfo error) {
                // Errors report status 3 with the SDK's code and message, then fail the callback
                // with the same pair.
                NetWork.reportFail(advertisementKey, 3, REMAKE, adId, source, advertId, error.getCode(), error.getMessage());
                loadCallback.loadFailed(new AdError(error.getCode(), error.getMessage()));
            }

            @Override
            public void onAdReady(IBannerAd ad) {
                NetWork.reportSuccess(advertisementKey, 3, REMAKE, adId, source, advertId);
                // A null or empty eCPM string means 0; a fraction is cut off, so "1.5" gives 1.
                if (ad.getData().getEcpm() != null && !ad.getData().getEcpm().equals("")) {
                    eCpm = (int) Float.parseFloat(ad.getData().getEcpm());
                } else {
                    eCpm = 0;
                }
                mMsAd = ad;
                // The listener is set before loadSuccess, so a show started inside that callback
                // already has its events forwarded.
                mMsAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdExposure() {
                        // Exposure reports status 0 with the parsed price.
                        NetWork.reportSuccess(advertisementKey, 0, REMAKE, adId, source, advertId, eCpm);
                        adBannerAdListener.onExposure();
                    }

                    @Override
                    public void onAdClicked() {
                        NetWork.reportSuccess(advertisementKey, 2, REMAKE, adId, source, advertId);
                        adBannerAdListener.onClick();
                    }

                    @Override
                    public void onAdClosed() {
                        adBannerAdListener.onClose();
                    }
                });
                loadCallback.loadSuccess(eCpm);
            }
        });
        // Status 1 is reported just before loadAd(), and the loader is destroyed right after that
        // call returns.
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, adId, source, advertId);
        mLoader.loadAd();
        mLoader.destroy();

    }

    /**
     * 竞价失败上报，失败原因为内部定义
     */
    public void sendLoss() {
        // The loss parameters are fixed values, identical on every call.
        Map<String, Object> params = new HashMap<>();
        params.put("lossReason", 1);
        params.put("adnId", 2);
        mMsAd.sendLossNotification(params);
    }

    public void show(ViewGroup container) {
        // The SDK draws the ad into the given container; mMsAd must be set by a successful load.
        mMsAd.showAd(container);
    }
}
