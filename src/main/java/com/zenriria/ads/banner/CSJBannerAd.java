/*
 * Loads and shows one express banner through the ad SDK's native loader and reports each stage
 * through NetWork. load() must run before show(): it stores the activity, listener and ids that
 * the show callbacks report with, keeps the first returned ad and answers the LoadCallback with a
 * price. show() attaches interaction and dislike callbacks to that ad and puts its view into the
 * container. On exposure it refreshes the price from the mediation show data before reporting it.
 */
package com.zenriria.ads.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.ads.ShowCallback;
import com.zenriria.listener.YFBannerAdListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.SdkUtils;

import java.util.List;

public class CSJBannerAd {
    private TTNativeExpressAd mCsjBannerViewAd;
    private Activity mActivity;
    private YFBannerAdListener adListener;
    /**
     * Sent as the first argument of every NetWork report from this class, together with REMAKE and
     * source.
     */
    private final int advertisementKey = 4;
    private final String REMAKE = "csj_banner";
    private final String source = String.valueOf(AdType.CSJ.getAdvertisementKey());
    private String advertStr;
    private String adId;
    /**
     * Price in whole units, set at load and possibly replaced at show, then passed to both
     * callbacks and to the exposure report.
     */
    private int eCpm = 0;
    private int pmCode;

    public void load(Activity activity, String adId, YFBannerAdListener adListener, String advertStr, int code, LoadCallback callback) {
        this.pmCode = code;
        this.adListener = adListener;
        this.mActivity = activity;
        this.advertStr = advertStr;
        this.adId = adId;
        //获取屏幕宽度(单位：dp)
        DisplayMetrics dm = new DisplayMetrics();
        Display defaultDisplay = mActivity.getWindowManager().getDefaultDisplay();
        defaultDisplay.getMetrics(dm);
        // Screen width in dp, truncated to a whole number: 1080 px at density 2.75 gives 392.7,
        // which is stored as 392.0.
        float px2Dip = (int) (dm.widthPixels / mActivity.getResources().getDisplayMetrics().density);

        // The slot asks for one ad sized to the full screen width by width/6.4, so a 360 dp screen
        // requests 360 × 56.25 dp.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        //加载广告请求
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(px2Dip, px2Dip / 6.4f)
                .build();

        //请求Banner广告
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, adId, source, advertStr);
        // Status 1 is reported before the request. The outcome is reported with status 3: on
        // failure with the SDK's code and message, or on success once ads arrive.
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String errorMsg) {
                NetWork.reportFail(advertisementKey, 3, REMAKE, adId, source, advertStr, i, errorMsg);
                SdkUtils.loadFailed(i, errorMsg, callback);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result fails the callback with code 1 and sends no report.
                if (list == null || list.size() == 0) {
                    SdkUtils.loadFailed(1, "获取广告数据为空", callback);
                    return;
                }
                NetWork.reportSuccess(advertisementKey, 3, REMAKE, adId, source, advertStr);
                // Reloading releases the ad kept from the previous load before replacing it; only
                // the first ad of the list is used.
                if (mCsjBannerViewAd != null) {
                    mCsjBannerViewAd.destroy();
                }
                mCsjBannerViewAd = list.get(0);
                mCsjBannerViewAd.setSlideIntervalTime(30 * 1000);
                // The loaded ad's price is the mediation's best eCPM (0 when it gives none);
                // onAdShow reads the shown ad's price again.
                MediationBaseManager mediationManager = mCsjBannerViewAd.getMediationManager();
                MediationAdEcpmInfo bestEcpm = mediationManager == null ? null : mediationManager.getBestEcpm();
                eCpm = bestEcpm == null || TextUtils.isEmpty(bestEcpm.getEcpm()) ? 0 : (int) Float.parseFloat(bestEcpm.getEcpm());
                callback.loadSuccess(eCpm);
            }
        });
    }

    public void show(final ViewGroup container, ShowCallback callback) {
        // Needs a successful load first, because mCsjBannerViewAd stays null until
        // onNativeExpressAdLoad stores one.
        mCsjBannerViewAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                adListener.onClick();
                NetWork.reportSuccess(advertisementKey, 2, REMAKE, adId, source, advertStr);
            }

            @Override
            public void onAdShow(View view, int type) {
                MediationBaseManager mediationManager = mCsjBannerViewAd.getMediationManager();
                if (mediationManager != null) {
                    MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                    if (showEcpm != null) {
                        // A non-empty show eCPM string replaces the load price with its fraction
                        // cut off, so "12.9" gives 12.
                        if (showEcpm.getEcpm() != null && !showEcpm.getEcpm().isEmpty()) {
                            eCpm = (int) Float.parseFloat(showEcpm.getEcpm());
                        }
                    }
                }
                // Without a mediation manager or show eCPM info, showSuccess gets the load-time
                // price.
                callback.showSuccess(eCpm);
                adListener.onExposure();
                // This status 0 report is the only one here that carries the price and pmCode.
                NetWork.reportSuccess(advertisementKey, 0, REMAKE, adId, source, advertStr, eCpm, pmCode);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
            }
        });
        mCsjBannerViewAd.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing a dislike reason empties the container, which takes the banner off
                // screen.
                container.removeAllViews();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
        container.removeAllViews();
        container.addView(mCsjBannerViewAd.getExpressAdView());
    }

}
