/*
 * Loads a splash screen ad through the KsAdSDK load manager and builds its view right away, so
 * show only has to place that view in a container. The load result, with the ad's eCPM, goes to
 * the LoadCallback. Display, click, skip, end and display-error events from the view go to the
 * YFSplashAdListener; display, click and display errors also send NetWork reports. sendLoss passes
 * an exposure failure reason to the loaded ad.
 */
package com.zenriria.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.YFSplashAdListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.SdkUtils;

public class KSSplashAd {
    private KsSplashScreenAd mKsSplashAd;
    private final int advertisementKey = 1;
    private final String REMAKE = "ks_splash";
    private final String source = String.valueOf(AdType.KS.getAdvertisementKey());
    private View view;
    //广告位id
    private String advertStr;
    private int eCpm;
    private int pmCode;//模块id

    public KSSplashAd() {
    }

    public void load(Context context, String adId, YFSplashAdListener listener, String advertStr, int pmCode, LoadCallback callback) {
        this.advertStr=advertStr;
        this.pmCode=pmCode;
        // adId must parse as a long, or NumberFormatException is thrown before any report is sent.
        KsScene scene = new KsScene.Builder(Long.parseLong(adId))
                .build();
                NetWork.reportSuccess(advertisementKey,1,REMAKE,adId,source,advertStr);
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int error, String msg) {
                // The SDK's code and message are passed on unchanged, then reported as a failure
                // with code 3.
                SdkUtils.loadFailed(error, msg, callback);
                NetWork.reportFail(advertisementKey,3,REMAKE,adId,source,advertStr,error,msg);
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
                // A null ad fails with code 1 and, unlike an SDK error, sends no failure report.
                if (splashScreenAd == null) {
                    SdkUtils.loadFailed(1, "广告数据为空", callback);
                    return;
                }
                mKsSplashAd = splashScreenAd;
                // Example: a price of 120 gives loadSuccess(120) and an exposure report carrying
                // 120.
                eCpm= mKsSplashAd.getECPM();
                NetWork.reportSuccess(advertisementKey,3,REMAKE,adId,source,advertStr);
                // The view is created at load time with the load's context, and show attaches it
                // later; these callbacks use the listener passed to this load call.
                view = mKsSplashAd.getView(context, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        listener.onClick();
                        NetWork.reportSuccess(advertisementKey,2,REMAKE,adId,source,advertStr);
                    }

                    @Override
                    public void onAdShowError(int code, String extra) {
                        NetWork.reportFail(advertisementKey,3,REMAKE,adId,source,advertStr,code,extra);
                        listener.onClose();
                    }

                    @Override
                    public void onAdShowStart() {
                        NetWork.reportSuccess(advertisementKey,0,REMAKE,adId,source,advertStr,eCpm,pmCode);
                        listener.onExposure();
                    }

                    // Ending here and skipping below both call onClose, and neither sends a
                    // report.
                    @Override
                    public void onAdShowEnd() {
                        listener.onClose();
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {

                    }

                    @Override
                    public void onSkippedAd() {
                        listener.onClose();
                    }
                });
                callback.loadSuccess(eCpm);

            }

            @Override
            public void onRequestResult(int adNumber) {

            }
        });
    }

    /**
     * 广告曝光失败上报
     * @param reason 失败原因
     */
    public void sendLoss(AdExposureFailedReason reason) {
        // Needs a loaded ad, because mKsSplashAd is set only in onSplashScreenAdLoad; the first
        // argument is always 1.
        mKsSplashAd.reportAdExposureFailed(1,reason);
    }
    /**
     * Shows the view built during load; before a successful load, view is still null.
     */
    public void show(ViewGroup container) {
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        container.addView(view);
    }
}
