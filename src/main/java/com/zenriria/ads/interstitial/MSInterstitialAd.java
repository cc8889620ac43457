/*
 * Loads an interstitial through the com.meishu.sdk InterstitialAdLoader for a placement id,
 * records its price and reports each stage through NetWork. The loader's onAdReady parses the ad's
 * ecpm string into eCpm, keeps the ad in mMsAd, attaches listeners that report exposure and clicks
 * and forward them to the YFInterstitialAdListener, and then calls loadSuccess. onAdError passes
 * the SDK's code and message to loadFailed and reports them. show and sendLoss act on mMsAd, so
 * they depend on onAdReady having run.
 */
package com.zenriria.ads.interstitial;

import android.app.Activity;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.interstitial.InterstitialAd;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdEventListener;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdLoader;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.utils.AdErrorInfo;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.AdError;
import com.zenriria.listener.YFInterstitialAdListener;
import com.zenriria.network.NetWork;

import java.util.HashMap;

public class MSInterstitialAd {
    private int advertisementKey = 3;
    private final String REMAKE = "zy_interstitial";
    private InterstitialAd mMsAd;
    private int eCpm = 0;
    private String advertStr;
    private final String source;

    public MSInterstitialAd() {
        source = String.valueOf(AdType.MS.getAdvertisementKey());
    }

    /**
     * advertStr goes into a field that the callbacks read, while adId is captured from this call,
     * so a later load changes the advertStr that earlier callbacks report.
     */
    public void load(final Activity activity, final String adId, final YFInterstitialAdListener listener, final String advertStr, final LoadCallback callback) {
        advertisementKey = 3;
        this.advertStr = advertStr;
        MsAdSlot slot = new MsAdSlot.Builder()
                .setPid(adId)
                .setIsClickToClose(true)
                .build();
        InterstitialAdLoader loader = new InterstitialAdLoader(activity, slot, new InterstitialAdEventListener() {//创建Loader

            @Override
            public void onAdReady(InterstitialAd interstitialAd) {
                NetWork.reportSuccess(advertisementKey, 3, REMAKE, adId, source, MSInterstitialAd.this.advertStr);
                // A null or empty ecpm counts as 0. A fraction is cut off, so "12.5" gives 12.
                if (interstitialAd.getData().getEcpm() != null && !interstitialAd.getData().getEcpm().equals("")) {
                    eCpm = (int) Float.parseFloat(interstitialAd.getData().getEcpm());
                } else {
                    eCpm = 0;
                }
                mMsAd = interstitialAd;
                mMsAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdExposure() {
                        // The exposure report passes eCpm but no pmCode.
                        NetWork.reportSuccess(advertisementKey, 0, REMAKE, adId, source, MSInterstitialAd.this.advertStr, eCpm);
                        listener.onExposure();
                    }

                    @Override
                    public void onAdClicked() {
                        NetWork.reportSuccess(advertisementKey, 2, REMAKE, adId, source, MSInterstitialAd.this.advertStr);
                        listener.onClick();
                    }

                    @Override
                    public void onAdClosed() {
                        listener.onClose();
                    }

                });
                // Listeners are set before loadSuccess, so a show started from that callback still
                // gets events.
                callback.loadSuccess(eCpm);
            }

            @Override
            public void onAdError(AdErrorInfo info) {
                callback.loadFailed(new AdError(info.getCode(), info.getMessage()));
                NetWork.reportFail(advertisementKey, 3, REMAKE, adId, source, MSInterstitialAd.this.advertStr, info.getCode(), info.getMessage());
            }

        });
        // Code 1 is reported after the loader is built but before loadAd starts the request.
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, adId, source, this.advertStr);
        loader.loadAd();//加载广告
    }

    public void sendLoss() {
        HashMap<String, Object> map = new HashMap<>();
        // The map is fixed at lossReason 1 and adnId 2; no price is sent.
        map.put("lossReason", 1);
        map.put("adnId", 2);
        mMsAd.sendLossNotification(map);
    }

    public void show() {
        // Acts on the ad kept by the latest onAdReady.
        mMsAd.showAd();
    }
}
