/*
 * load builds a slot from adId, sends the request report, then the loader's listener reports the
 * result and keeps the ad and its price in the fields. show attaches the interaction listener and
 * hands the container to the ad, reporting exposures with the stored eCpm and clicks. sendLoss
 * tells the ad it lost the bid.
 */
package com.zenriria.ads.nativeExpress;

import android.app.Activity;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.express.ExpressAdEventListener;
import com.meishu.sdk.core.ad.express.ExpressAdLoader;
import com.meishu.sdk.core.ad.express.IExpressAd;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.utils.AdErrorInfo;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.AdError;
import com.zenriria.listener.YFNativeAdListener;
import com.zenriria.network.NetWork;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps one express native ad from the Meishu SDK. mMsAd stays null until onAdReady, so sendLoss()
 * and show() need a prior successful load.
 */
public class MSNativeExpressAd {

    /**
     * First argument of every NetWork report here; the CSJ and KS native wrappers pass the same 5.
     */
    private final int advertisementKey = 5;
    private final String REMAKE = "ms_native";
    /**
     * The MS network's source number, 9, as text.
     */
    private final String source = String.valueOf(AdType.MS.getAdvertisementKey());

    /**
     * Set in onAdReady and read by the exposure report, so it holds the last loaded ad's price.
     */
    private int eCpm;

    private String advertId;
    private String adId;

    private IExpressAd mMsAd;

    /**
     * Unlike the CSJ and KS wrappers, no pmCode is taken, so the exposure report carries only
     * eCpm.
     */
    public void load(Activity activity, final String adId, final String advertId, final LoadCallback callback) {
        this.advertId = advertId;
        this.adId = adId;
        MsAdSlot adSlot = new MsAdSlot.Builder()
                .setPid(adId)
                .build();
        // The listener is passed in before loadAd runs; the request report goes out between
        // building the loader and loading.
        ExpressAdLoader loader = new ExpressAdLoader(activity, adSlot, new ExpressAdEventListener() {
            @Override
            public void onAdError(AdErrorInfo error) {
                NetWork.reportFail(advertisementKey, 3, REMAKE, adId, source, advertId, error.getCode(), error.getMessage());
                // The SDK's code and message are passed straight into an AdError, not through
                // SdkUtils.loadFailed.
                callback.loadFailed(new AdError(error.getCode(), error.getMessage()));
            }

            @Override
            public void onAdReady(IExpressAd ad) {
                NetWork.reportSuccess(advertisementKey, 3, REMAKE, adId, source, advertId);
                // A null or empty eCPM string means 0; a fraction is cut off.
                if (ad.getData().getEcpm() != null && !ad.getData().getEcpm().equals("")) {
                    // For example "35.8" gives 35; a string that is not a number makes parseFloat
                    // throw NumberFormatException.
                    eCpm = (int) Float.parseFloat(ad.getData().getEcpm());
                } else {
                    eCpm = 0;
                }
                // The ad is kept only after its price is parsed, so a parse failure leaves mMsAd
                // as it was.
                mMsAd = ad;
                callback.loadSuccess(eCpm);
            }
        });
        // Event codes as in the other wrappers: 1 request, 3 load result, 0 exposure, 2 click.
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, adId, source, advertId);
        loader.loadAd();
    }

    /**
     * 竞价失败上报，失败原因为内部定义
     */
    public void sendLoss() {
        // The loss reason and network id are fixed, so every loss is reported the same way
        // whatever won the bid.
        Map<String, Object> params = new HashMap<>();
        params.put("lossReason", 1);
        params.put("adnId", 2);
        mMsAd.sendLossNotification(params);
    }

    /**
     * The listener is known only here, so the interaction listener is attached before the ad is
     * shown.
     */
    public void show(Activity activity, ViewGroup container, final YFNativeAdListener adListener) {
        mMsAd.setInteractionListener(new InteractionListener() {
            @Override
            public void onAdExposure() {
                // Here the report is sent before the app's listener hears of the exposure, the
                // reverse of the CSJ and KS wrappers.
                NetWork.reportSuccess(advertisementKey, 0, REMAKE, adId, source, advertId, eCpm);
                adListener.onExposure();
            }

            @Override
            public void onAdClicked() {
                NetWork.reportSuccess(advertisementKey, 2, REMAKE, adId, source, advertId);
                adListener.onClick();
            }

            @Override
            public void onAdClosed() {
                // A close sends no NetWork report.
                adListener.onClose();
            }
        });
        // Earlier views are cleared so the container holds only what showAd puts into it.
        container.removeAllViews();
        mMsAd.showAd(container);
    }
}
