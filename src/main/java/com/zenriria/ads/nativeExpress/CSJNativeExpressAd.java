package com.zenriria.ads.nativeExpress;

import android.app.Activity;
import android.text.TextUtils;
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
import com.zenriria.listener.YFNativeAdListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.SdkUtils;
import com.zenriria.utils.UIUtils;

import java.util.List;

/**
 * Wraps one express feed ad from the Pangle SDK, requested at the screen width with automatic
 * height. As in the other CSJ wrappers, the price is known only when the ad is shown, so load
 * reports 0 and show hands the real eCpm to its ShowCallback.
 */
public class CSJNativeExpressAd {

    /**
     * Every native wrapper reports with key 5; the network is told apart by source.
     */
    private final int advertisementKey = 5;
    private final String REMAKE = "csj_native";
    private final String source = String.valueOf(AdType.CSJ.getAdvertisementKey());

    private int pmCode;
    /**
     * Starts at 0 and keeps the last parsed price when the show eCPM string is empty.
     */
    private int eCpm = 0;

    private String advertId;
    private String adId;

    private TTNativeExpressAd mCsjAd;

    /**
     * Keeps adId, advertId and pmCode for the later click and exposure reports; pmCode goes out
     * only with exposure.
     */
    public void load(Activity activity, final String adId, String advertId, int pmCode, final LoadCallback callback) {
        this.advertId = advertId;
        this.pmCode = pmCode;
        this.adId = adId;
        // Express sizes are in dp; a height of 0 lets the ad choose its own height.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(activity), 0)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Event codes as in the other wrappers: 1 request, 3 load result, 0 exposure, 2 click.
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, adId, source, advertId);
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                NetWork.reportFail(advertisementKey, 3, REMAKE, adId, source, advertId, code, msg);
                SdkUtils.loadFailed(code, msg, callback);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result reaches the callback as code 1, with no load report sent.
                if (list == null || list.size() == 0) {
                    SdkUtils.loadFailed(1, "获取广告数据为空", callback);
                    return;
                }
                NetWork.reportSuccess(advertisementKey, 3, REMAKE, adId, source, advertId);
                // The earlier ad is destroyed before it is replaced.
                if (mCsjAd != null) {
                    mCsjAd.destroy();
                }
                mCsjAd = list.get(0);
                // The loaded ad's price is the mediation's best eCPM (0 when it gives none); the
                // show reads the shown ad's price again.
                MediationBaseManager mediationManager = mCsjAd.getMediationManager();
                MediationAdEcpmInfo bestEcpm = mediationManager == null ? null : mediationManager.getBestEcpm();
                // A decimal string is cut toward zero, e.g. "8.9" gives 8; a non-numeric string
                // throws NumberFormatException.
                eCpm = bestEcpm == null || TextUtils.isEmpty(bestEcpm.getEcpm()) ? 0 : (int) Float.parseFloat(bestEcpm.getEcpm());
                callback.loadSuccess(eCpm);
            }
        });
    }

    /**
     * Requires a successful load first, since mCsjAd is used without a check.
     */
    public void show(Activity activity, final YFNativeAdListener adListener, final ViewGroup container, final ShowCallback callback) {
        // Listeners are set before the view is added and rendered, so the first exposure and click
        // are caught.
        mCsjAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                adListener.onClick();
                NetWork.reportSuccess(advertisementKey, 2, REMAKE, adId, source, advertId);
            }

            @Override
            public void onAdShow(View view, int type) {
                MediationBaseManager mediationManager = mCsjAd.getMediationManager();
                if (mediationManager != null) {
                    MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                    if (showEcpm != null) {
                        // The mediation eCPM is a string that may hold a decimal, e.g. "12.7"
                        // gives 12; an empty one keeps the previous value.
                        if (showEcpm.getEcpm() != null && !showEcpm.getEcpm().isEmpty()) {
                            eCpm = (int) Float.parseFloat(showEcpm.getEcpm());
                        }
                        // showSuccess fires only when both the mediation manager and its show eCPM
                        // are present.
                        callback.showSuccess(eCpm);
                    }
                }
                adListener.onExposure();
                // The exposure report carries eCpm and pmCode whether or not the show price was
                // read.
                NetWork.reportSuccess(advertisementKey, 0, REMAKE, adId, source, advertId, eCpm, pmCode);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
            }
        });
        mCsjAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // The user closed the ad, so its view leaves the container.
                container.removeAllViews();
                adListener.onClose();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
        // Any earlier view is cleared so the container holds only this ad.
        container.removeAllViews();
        container.addView(mCsjAd.getExpressAdView());
        // The express view is drawn only after render is called.
        mCsjAd.render();
    }
}
