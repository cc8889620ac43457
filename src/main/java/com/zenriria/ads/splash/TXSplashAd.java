/*
 * Fetches a splash ad with SplashAD without displaying it, then shows it on demand in a container.
 * The eCPM read on load goes to the LoadCallback and is sent again in the exposure report. Click,
 * display and dismissal events go to the YFSplashAdListener, and sendLoss passes a price notice to
 * the same SplashAD.
 */
package com.zenriria.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.YFSplashAdListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.AdUtils;

public class TXSplashAd {
    //广告类型
    private final int advertisementKey = 1;
    private final String REMAKE = "txSplashAd";
    private final String source = String.valueOf(AdType.TX.getAdvertisementKey());
    private SplashAD mSplashAd;
    private int ecpm;
    private String advertStr;
    private int pmCode;//模块id

    public TXSplashAd() {
    }

    public void load(Context context, String adId, YFSplashAdListener listener, String advertStr, int pmCode, LoadCallback callback) {
        this.advertStr = advertStr;
        this.pmCode = pmCode;
        mSplashAd = new SplashAD(context, adId, new SplashADListener() {

            // Exposure is handled in onADPresent, so this callback does nothing.
            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
                //点击回调
                listener.onClick();
                NetWork.reportSuccess(advertisementKey, 2, REMAKE, adId, source, advertStr);
            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADDismissed() {
                //广告关闭
                listener.onClose();

            }

            @Override
            public void onADPresent() {
                //开屏广告展示回调
                listener.onExposure();
                NetWork.reportSuccess(advertisementKey, 0, REMAKE, adId, source, advertStr, ecpm, pmCode);

            }

            // The SDK error is reported with code 3 and then converted to the library's own
            // AdError, written with its full name because the SDK's AdError is imported.
            @Override
            public void onNoAD(AdError adError) {
                NetWork.reportFail(advertisementKey, 3, REMAKE, adId, source, advertStr, adError.getErrorCode(), adError.getErrorMsg());
                callback.loadFailed(new com.zenriria.listener.AdError(adError.getErrorCode(), adError.getErrorMsg()));
            }


            @Override
            public void onADLoaded(long l) {
                //拉取广告成功回调
                NetWork.reportSuccess(advertisementKey, 3, REMAKE, adId, source, advertStr);
                // mSplashAd is assigned before fetchAdOnly runs, so it is set here; its price is
                // kept for the exposure report.
                ecpm = mSplashAd.getECPM();
                callback.loadSuccess(ecpm);
            }
        });
        // Load parameters are set before the fetch so they apply to this request.
        mSplashAd.setLoadAdParams(AdUtils.getLoadAdParams("splash"));
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, adId, source, advertStr);
        // fetchAdOnly only loads the ad; nothing is shown until show calls showAd.
        mSplashAd.fetchAdOnly();

    }

    public void sendLoss(int price) {
        // Passes 1 and null as the other two arguments, and needs load to have created mSplashAd.
        mSplashAd.sendLossNotification(price, 1, null);
    }

    /**
     * 显示广告
     *
     * @param container 容器
     */
    public void show(ViewGroup container) {
        // Clears the container and makes it visible before the ad is drawn into it.
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        mSplashAd.showAd(container);
    }
}
