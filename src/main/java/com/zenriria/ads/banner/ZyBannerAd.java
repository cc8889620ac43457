/*
 * Loads a banner through the ad SDK, keeps the ad and its response, and shows the response's view
 * in a container. load() creates a new BannerAd, releasing any earlier one, and answers the
 * LoadCallback with its price once the ad is valid. sendLoss() and sendWin() tell the ad the
 * bidding result, and show() attaches the event listener before adding the view. Each of these
 * needs a completed load.
 */
package com.zenriria.ads.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.octopus.ad.BannerAd;
import com.octopus.ad.BannerAdListener;
import com.octopus.ad.NativeAdResponse;
import com.octopus.ad.internal.nativead.NativeAdEventListener;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.YFBannerAdListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.SdkUtils;

class ZyBannerAd {

    private BannerAd mZyAd;
    private NativeAdResponse mNativeAdResponse;
    private int eCpm;
    private YFBannerAdListener adListener;
    private final int advertisementKey = 4;
    private final String REMAKE = "zy_banner";
    private final String source = String.valueOf(AdType.ZY.getAdvertisementKey());
    private String advertId;
    private String adId;
    private int pmCode;

    public ZyBannerAd() {
    }

    public void load(Activity activity, String adId, YFBannerAdListener adListener, String advertId, int code, final LoadCallback loadCallback) {
        this.advertId = advertId;
        this.pmCode = code;
        this.adListener = adListener;
        this.adId = adId;
        // A reload destroys the previous ad before the field is replaced.
        if (mZyAd != null) mZyAd.destroy();
        mZyAd = new BannerAd(activity, adId, new BannerAdListener() {

            @Override
            public void onAdFailed(int i) {
                // The SDK gives only a code here, so every failure uses a fixed message.
                NetWork.reportFail(advertisementKey, 3, REMAKE, adId, source, advertId, i, "广告读取失败");
                SdkUtils.loadFailed(i, "广告读取失败", loadCallback);
            }

            @Override
            public void onAdLoaded(NativeAdResponse ad) {
                // A missing or invalid ad sends no report and is answered as a failure.
                if (mZyAd == null || !mZyAd.isValid()) {
                    SdkUtils.loadFailed(1, "广告读取失败", loadCallback);
                    return;
                }
                // The price comes from the BannerAd itself, while the view used later comes from
                // the response kept here.
                eCpm = mZyAd.getPrice();
                mNativeAdResponse = ad;
                NetWork.reportSuccess(advertisementKey, 3, REMAKE, adId, source, advertId);
                loadCallback.loadSuccess(eCpm);
            }

        });
        /**
         * 使用浏览器打开广告
         */
        mZyAd.openAdInNativeBrowser(true);
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, adId, source, advertId);
        mZyAd.loadAd();
    }

    /**
     * 竞价失败上报
     *
     * @param ecpm 价格
     * @param type 胜出的广告平台
     */
    public void sendLoss(int ecpm, AdType type) {
        // Each known winning network maps to its own name string with the same second argument;
        // any other AdType is sent as "OTHER".
        switch (type) {
            case BD:
                mZyAd.sendLossNotice(ecpm, "1002", "BAIDU");
                break;
            case CSJ:
                mZyAd.sendLossNotice(ecpm, "1002", "CSJ");
                break;
            case KS:
                mZyAd.sendLossNotice(ecpm, "1002", "KUAISHOU");
                break;
            case TX:
                mZyAd.sendLossNotice(ecpm, "1002", "GDT");
                break;
            default:
                mZyAd.sendLossNotice(ecpm, "1002", "OTHER");
        }


    }

    public void sendWin(int ecpm) {
        // Sends the given price as the win notice.
        mZyAd.sendWinNotice(ecpm);
    }


    public void show(final ViewGroup container) {
        // The listener is set on the response from the last successful load; mNativeAdResponse is
        // null until one arrives.
        mNativeAdResponse.setNativeAdEventListener(new NativeAdEventListener() {

            @Override
            public void onADExposed() {
                adListener.onExposure();
                // This is the only report here that carries the price and pmCode.
                NetWork.reportSuccess(advertisementKey, 0, REMAKE, adId, source, advertId, eCpm, pmCode);
            }

            @Override
            public void onAdClick() {
                adListener.onClick();
                NetWork.reportSuccess(advertisementKey, 2, REMAKE, adId, source, advertId);
            }

            @Override
            public void onAdClose() {
                adListener.onClose();
                // A closed banner is released.
                mZyAd.destroy();
            }

            @Override
            public void onAdRenderFailed(int i) {
            }
        });
        /**
         * 获取Banner广告View
         */
        View adView = mNativeAdResponse.getNativeView();
        // A missing view, or one still attached to another parent, is left alone and the container
        // keeps its content.
        if (adView == null || adView.getParent() != null) {
            return;
        }
        container.removeAllViews();
        container.addView(adView);
    }
}
