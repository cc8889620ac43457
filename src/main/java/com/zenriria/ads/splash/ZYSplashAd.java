/*
 * Wraps one SplashAd from the octopus SDK for a bidding flow. load builds a fresh ad, forwards its
 * click, close and exposure events to the YFSplashAdListener, and answers the LoadCallback with
 * the ad's price or a failure. Each event is also reported through NetWork with the same remark,
 * ad id, source and advertId, and the second argument differs per event. show, sendWin and
 * sendLoss act on the ad built by the latest load, so load must run first; the price read on load
 * is kept for the exposure report.
 */
package com.zenriria.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.octopus.ad.SplashAd;
import com.octopus.ad.SplashAdListener;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.YFSplashAdListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.SdkUtils;

public class ZYSplashAd {

    /**
     * Replaced on every load and null until the first load.
     */
    private SplashAd mZyAd;
    private final int advertisementKey = 1;
    private final String REMAKE = "zy_splash";
    /**
     * The ZY key as a string, sent as the source of each report.
     */
    private final String source = String.valueOf(AdType.ZY.getAdvertisementKey());
    private YFSplashAdListener adListener;
    private String adId;
    private String advertId;
    /**
     * Set in onAdLoaded and reused by the exposure report, so it stays 0 until a load succeeds.
     */
    private int eCpm;
    private int pmCode;

    public ZYSplashAd() {
    }

    public void load(final Activity activity, final String adId, YFSplashAdListener adListener, String advertId, int pmCode, LoadCallback callback) {
        this.advertId = advertId;
        this.pmCode = pmCode;
        this.adListener = adListener;
        this.adId = adId;
        // The previous ad is destroyed before it is replaced, so no earlier instance is left alive
        // once the field points at the new one.
        if (mZyAd != null) {
            mZyAd.destroy();
        }

        mZyAd = new SplashAd(activity, adId, new SplashAdListener() {
            @Override
            public void onAdCacheLoaded(boolean clickable) {
                //加载广告素材完成
            }

            @Override
            public void onAdClicked() {
                //广告点击回调
                adListener.onClick();
                NetWork.reportSuccess(advertisementKey, 2, REMAKE, adId, source, advertId);
            }

            @Override
            public void onAdClosed() {
                //广告关闭回调
                adListener.onClose();
            }

            @Override
            public void onAdFailedToLoad(int code) {
                //广告加载失败
                NetWork.reportFail(advertisementKey, 3, REMAKE, adId, source, advertId, code, "广告读取失败");
                // Failure goes to the load callback through SdkUtils.loadFailed, so loadSuccess is never called
                // for this attempt.
                SdkUtils.loadFailed(code, "广告读取失败", callback);
            }

            @Override
            public void onAdLoaded() {
                // The price is read and success reported only while the ad is still valid;
                // otherwise the load fails with no report.
                if (mZyAd != null && mZyAd.isValid()) {
                    eCpm = mZyAd.getPrice();
                    //反馈广告加载成功
                    NetWork.reportSuccess(advertisementKey, 3, REMAKE, adId, source, advertId);
                    callback.loadSuccess(eCpm);
                } else {
                    SdkUtils.loadFailed(1, "广告读取失败", callback);
                }
            }

            @Override
            public void onAdShown() {
                //广告展示成功
                adListener.onExposure();
                NetWork.reportSuccess(advertisementKey, 0, REMAKE, adId, source, advertId, eCpm, pmCode);
            }

            @Override
            public void onAdTick(long millisUntilFinished) {
                //剩余时间回调
            }
        });
        //反馈广告开始加载
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, adId, source, advertId);
        // loadAd runs only after the listener and the start report are in place, so any callback
        // it fires finds them ready.
        mZyAd.loadAd();
    }

    /**
     * Tells the ad which network won: BD, CSJ, KS and TX map to fixed names, every other type is
     * sent as OTHER, and the same code goes with each.
     */
    public void sendLoss(int eCPM, AdType sdkType) {
        switch (sdkType) {
            case BD:
                mZyAd.sendLossNotice(eCPM, "1002", "BAIDU");
                break;
            case CSJ:
                mZyAd.sendLossNotice(eCPM, "1002", "CSJ");
                break;
            case KS:
                mZyAd.sendLossNotice(eCPM, "1002", "KUAISHOU");
                break;
            case TX:
                mZyAd.sendLossNotice(eCPM, "1002", "GDT");
                break;
            default:
                mZyAd.sendLossNotice(eCPM, "1002", "OTHER");
                break;
        }
    }

    public void sendWin(final int eCPM) {
        mZyAd.sendWinNotice(eCPM);
    }

    /**
     * Clears the container and makes it visible before the ad draws itself into it.
     */
    public void show(ViewGroup adContainer) {
        adContainer.removeAllViews();
        adContainer.setVisibility(View.VISIBLE);
        mZyAd.showAd(adContainer);
    }
}
