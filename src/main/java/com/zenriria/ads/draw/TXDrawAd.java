/*
 * Loads native express ads through NativeExpressAD at full width and automatic height, wraps each
 * view in a DrawItemView priced at load time, and reports the request, the result and each show
 * and click through NetWork. The LoadCallback gets the first view's raw eCPM, and that view is
 * kept for sendLoss. bindData passes the collected list to the stored listener. Exposure, click
 * and close events each build a new DrawItemView around the view that fired, so listeners get a
 * different wrapper object from the one held in adList.
 */
package com.zenriria.ads.draw;

import android.app.Activity;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.YFDrawAdListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.SdkUtils;
import com.zenriria.views.DrawItemView;

import java.util.ArrayList;
import java.util.List;

class TXDrawAd {
    private YFDrawAdListener adListener;
    private NativeExpressADView mTxAd;
    private final int advertisementKey = 6;
    private final String REMAKE = "tx_draw";
    /**
     * Grows with each successful load and is never cleared here.
     */
    private List<DrawItemView> adList = new ArrayList<>();
    private String adId, advertStr;
    private int pmCode, eCpm;
    private final String source = String.valueOf(AdType.TX.getAdvertisementKey());

    public void bindData() {
        adListener.onLoaded(adList);
    }

    public void load(Activity context, final String adId, int adCount, final YFDrawAdListener listener, final int coefficients, String advertStr, final int pmCode, LoadCallback localListener) {
        this.adListener = listener;
        this.adId = adId;
        this.advertStr = advertStr;

        // Building the object only registers the listener. The request goes out through loadAD at
        // the end of load, after the code 1 report.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), adId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> ads) {
                // Returns early with code 1 and sends no NetWork report, unlike onNoAD.
                if (ads == null || ads.size() == 0) {
                    SdkUtils.loadFailed(1, "广告数据为空", localListener);
                    return;
                }
                NetWork.reportSuccess(advertisementKey, 3, REMAKE, adId, source, advertStr);
                for (NativeExpressADView ad : ads) {
                    // For example, a view eCPM of 150 with coefficients 90 gives 135, and any
                    // remainder is dropped.
                    DrawItemView adView = new DrawItemView(AdType.TX, ad, ad.getECPM() * coefficients / 100);
                    adList.add(adView);
                }
                // Only the first ad's raw eCpm is kept. It is sent to loadSuccess; each exposure
                // report carries the raw eCpm of the view shown.
                mTxAd = ads.get(0);
                eCpm = mTxAd.getECPM();
                localListener.loadSuccess(eCpm);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                // The listener gets a freshly scaled wrapper, while the code 0 report carries the
                // raw eCPM with the pmCode parameter.
                adListener.onExposure(new DrawItemView(AdType.TX, nativeExpressADView, nativeExpressADView.getECPM() * coefficients / 100));
                NetWork.reportSuccess(advertisementKey, 0, REMAKE, adId, source, advertStr, nativeExpressADView.getECPM(), pmCode);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                // A click is reported with code 2 and no price.
                adListener.onClick(new DrawItemView(AdType.TX, nativeExpressADView, nativeExpressADView.getECPM() * coefficients / 100));
                NetWork.reportSuccess(advertisementKey, 2, REMAKE, adId, source, advertStr);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                // A close goes only to the listener and sends no NetWork report.
                adListener.onClose(new DrawItemView(AdType.TX, nativeExpressADView, nativeExpressADView.getECPM() * coefficients / 100));
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onNoAD(AdError adError) {
                NetWork.reportFail(advertisementKey, 3, REMAKE, adId, source, advertStr, adError.getErrorCode(), adError.getErrorMsg());
                // Here the failure is built straight from the SDK's AdError rather than through
                // SdkUtils.
                localListener.loadFailed(new com.zenriria.listener.AdError(adError.getErrorCode(), adError.getErrorMsg()));
            }
        });
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, adId, source, advertStr);
        nativeExpressAD.loadAD(adCount);
    }

    public void sendLoss(int winEcpm) {
        // Needs a successful load first, because mTxAd is only set in onADLoaded. winEcpm is
        // passed on for the first loaded view, with the fixed code 1 and null as the third
        // argument.
        mTxAd.sendLossNotification(winEcpm, 1, null);
    }
}
