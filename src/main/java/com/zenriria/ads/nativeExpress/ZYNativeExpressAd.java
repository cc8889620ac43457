/*
 * Wraps one native ad from the com.octopus.ad SDK so the caller can load it, report bidding
 * results and place its view. load stores the ids and listener, replaces any earlier NativeAd,
 * reports the request to NetWork and starts loading; the SDK callback then keeps the price and
 * response and answers the LoadCallback. sendWin and sendLoss use the NativeAd that load creates,
 * so they depend on load having run, and show also needs a successful load because it reads the
 * saved response. Every NetWork report here passes the same key, remark, source and ids.
 */
package com.zenriria.ads.nativeExpress;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.octopus.ad.NativeAd;
import com.octopus.ad.NativeAdListener;
import com.octopus.ad.NativeAdResponse;
import com.octopus.ad.internal.nativead.NativeAdEventListener;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.YFNativeAdListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.SdkUtils;

public class ZYNativeExpressAd {

    /**
     * Fixed first argument of every NetWork report from this class; separate from source, which
     * comes from AdType.ZY.
     */
    private final int advertisementKey = 5;
    private final String REMAKE = "zy_native";
    private final String source = String.valueOf(AdType.ZY.getAdvertisementKey());

    private int pmCode;
    /**
     * Set only in onAdLoaded for a valid ad, then given to the callback and sent with the exposure
     * report.
     */
    private int eCpm;

    private String advertId;
    private String adId;
    private YFNativeAdListener adListener;

    private NativeAd mZyAd;
    private NativeAdResponse mNativeAdResponse;

    public void load(Activity activity, final String adId, final YFNativeAdListener adListener, String advertId, int pmCode, final LoadCallback callback) {
        this.advertId = advertId;
        this.pmCode = pmCode;
        this.adListener = adListener;
        this.adId = adId;
        // Destroying the previous ad before building a new one keeps a single live NativeAd per
        // wrapper when load is called again.
        if (mZyAd != null) {
            mZyAd.destroy();
        }
        mZyAd = new NativeAd(activity, adId, new NativeAdListener() {

            @Override
            public void onAdFailed(int code) {
                // A failed load is reported with code 3, the same code the success path uses, plus
                // the SDK's error code.
                NetWork.reportFail(advertisementKey, 3, REMAKE, adId, source, advertId,
                        code, "广告读取失败");
                SdkUtils.loadFailed(code, "广告读取失败",callback);
            }

            @Override
            public void onAdLoaded(NativeAdResponse nativeAdResponse) {
                // The ad is only reported and passed to the caller if it is still valid. An
                // invalid result is answered as a failed load.
                if (mZyAd != null) {
                    if (mZyAd.isValid()) {
                        // The price is read from the NativeAd itself, not from the response object
                        // passed to this callback.
                        eCpm = mZyAd.getPrice();
                        mNativeAdResponse = nativeAdResponse;
                        NetWork.reportSuccess(advertisementKey, 3, REMAKE, adId, source, advertId);
                        callback.loadSuccess(eCpm);
                    } else {
                        // An invalid ad is answered with error code 1.
                        SdkUtils.loadFailed(1, "广告读取失败", callback);
                    }
                }
            }
        });

        mZyAd.openAdInNativeBrowser(true);
        // Code 1 is reported when the request starts, before any result arrives.
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, adId, source, advertId);
        mZyAd.loadAd();
    }

    /**
     * Maps the winning AdType to the name string sent with the price; any AdType not listed falls
     * to the default branch. mZyAd must already exist, so load has to run first.
     */
    public void sendLoss(int price, AdType winAdType) {
        switch (winAdType) {
            case KS:
                mZyAd.sendLossNotice(price, "1002", "KUAISHOU");
                break;
            case TX:
                mZyAd.sendLossNotice(price, "1002", "GDT");
                break;
            case BD:
                mZyAd.sendLossNotice(price, "1002", "BAIDU");
                break;
            case CSJ:
                mZyAd.sendLossNotice(price, "1002", "CSJ");
                break;

            default:
                mZyAd.sendLossNotice(price, "1002", "OTHER");
                break;
        }
    }

    public void sendWin(int price) {
        mZyAd.sendWinNotice(price);
    }

    public void show(ViewGroup container) {
        // The event listener is attached before the view is fetched, so exposure and click reach
        // the caller and NetWork once the view is shown.
        mNativeAdResponse.setNativeAdEventListener(new NativeAdEventListener() {
            @Override
            public void onAdRenderFailed(int i) {

            }

            @Override
            public void onADExposed() {
                adListener.onExposure();
                // The exposure report is the only one that carries eCpm and pmCode.
                NetWork.reportSuccess(advertisementKey, 0, REMAKE, adId, source, advertId, eCpm, pmCode);
            }

            @Override
            public void onAdClose() {
                adListener.onClose();
            }

            @Override
            public void onAdClick() {
                adListener.onClick();
                NetWork.reportSuccess(advertisementKey, 2, REMAKE, adId, source, advertId);
            }
        });

        View view = mNativeAdResponse.getNativeView();

        // The view is added only when it has no parent; if a second show finds it already
        // attached, the container is left unchanged.
        if (view != null && view.getParent() == null) {
            container.removeAllViews();
            container.addView(view);
        }
    }
}
