/*
 * Loads and shows an interstitial through the com.octopus.ad InterstitialAd, reporting each stage
 * through NetWork with a fixed key of 3. load destroys any ad left from an earlier call and builds
 * a new one whose listener reads the price on load and forwards click, show and close to the
 * stored YFInterstitialAdListener. It then reports code 1 and starts loading. sendLoss and sendWin
 * pass a price to the ad's loss and win notices, and show displays the ad in the activity given to
 * load if it is still valid.
 */
package com.zenriria.ads.interstitial;

import android.app.Activity;

import com.octopus.ad.InterstitialAd;
import com.octopus.ad.InterstitialAdListener;
import com.octopus.ad.NativeAdResponse;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.YFInterstitialAdListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.SdkUtils;

public class ZYInterstitialAd {
    private final int advertisementKey = 3;
    private final String REMAKE = "zy_InterstitialAd";
    private InterstitialAd mZyAd;
    private NativeAdResponse mNativeAdResponse;
    private YFInterstitialAdListener adListener;
    private String adId;
    private Activity context;
    private int pmCode;
    private int eCpm;
    private String advertId;
    private final String source;

    public ZYInterstitialAd() {
        source = String.valueOf(AdType.ZY.getAdvertisementKey());
    }

    /**
     * Each call replaces mZyAd after destroying the old one, so only the latest ad receives
     * notices and can be shown.
     */
    public void load(final Activity context, final String adId, final YFInterstitialAdListener listener, final String advertId, final int pmCode, final LoadCallback callback) {
        this.advertId = advertId;
        this.pmCode = pmCode;
        this.adListener = listener;
        this.adId = adId;
        this.context = context;
        if (mZyAd != null) {
            mZyAd.destroy();
        }
        mZyAd = new InterstitialAd(context, adId, new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                // A load that ends with a missing or invalid ad sends no report and is answered
                // as a failure.
                if (mZyAd == null || !mZyAd.isValid()) {
                    SdkUtils.loadFailed(1, "广告读取失败", callback);
                    return;
                }
                // This price goes to loadSuccess and to the exposure report with pmCode.
                eCpm = mZyAd.getPrice();
                NetWork.reportSuccess(advertisementKey, 3, REMAKE, adId, source, advertId);
                callback.loadSuccess(eCpm);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Here the report comes before the caller is told, the reverse of the other
                // failure paths.
                NetWork.reportFail(advertisementKey, 3, REMAKE, adId, source, advertId, errorCode, "广告读取失败");
                SdkUtils.loadFailed(errorCode, "广告读取失败", callback);
            }

            @Override
            public void onAdClicked() {
                adListener.onClick();
                NetWork.reportSuccess(advertisementKey, 2, REMAKE, adId, source, advertId);
            }

            @Override
            public void onAdShown() {
                adListener.onExposure();
                NetWork.reportSuccess(advertisementKey, 0, REMAKE, adId, source, advertId, eCpm, pmCode);
            }

            @Override
            public void onAdClosed() {
                adListener.onClose();
            }

            @Override
            public void onAdCacheLoaded(boolean isSuccess) {

            }
        });
        mZyAd.openAdInNativeBrowser(true);
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, adId, source, advertId);
        mZyAd.loadAd();
    }

    /**
     * Maps the winning network type to a name sent with code 1002 and the price; types not listed,
     * such as MS or ZY, are sent as OTHER.
     */
    public void sendLoss(int ecpm, AdType type) {
        switch (type) {
            case KS:
                mZyAd.sendLossNotice(ecpm, "1002", "KUAISHOU");
                break;
            case BD:
                mZyAd.sendLossNotice(ecpm, "1002", "BAIDU");
                break;
            case TX:
                mZyAd.sendLossNotice(ecpm, "1002", "GDT");
                break;
            case CSJ:
                mZyAd.sendLossNotice(ecpm, "1002", "CSJ");
                break;
            default:
                mZyAd.sendLossNotice(ecpm, "1002", "OTHER");
                break;
        }
    }

    public void sendWin(int ecpm) {
        mZyAd.sendWinNotice(ecpm);
    }

    public void show() {
        // Returns silently when no valid ad is held; the ad is shown in the activity saved by
        // load, not one passed here.
        if (mZyAd == null || !mZyAd.isValid()) return;
        mZyAd.show(context);
    }
}
