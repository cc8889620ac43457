/*
 * Loads draw-feed ads through TTAdSdk at the full screen size in dp, wraps each ad in a
 * DrawItemView kept in adList, and reports the request, the load result and each ad's show and
 * click through NetWork. load stores the listener and report fields, sends the request, and gives
 * the LoadCallback the first ad's best eCPM. bindData then hands the collected list to the stored
 * listener, so it must run after load. The eCpm field is shared by every ad of the instance: the
 * load writes it first and each later show may overwrite it.
 */
package com.zenriria.ads.draw;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.YFDrawAdListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.SdkUtils;
import com.zenriria.views.DrawItemView;

import java.util.ArrayList;
import java.util.List;

public class CSJDrawAd {
    private final int advertisementKey = 6;
    private final String REMAKE = "csj_draw";
    /**
     * Filled inside the load callback and never cleared here, so a second load on the same
     * instance adds to the views from the first.
     */
    private final List<DrawItemView> adList = new ArrayList<>();
    private YFDrawAdListener adListener;
    private int pmCode, eCpm;
    private String advertStr;
    private final String source = String.valueOf(AdType.CSJ.getAdvertisementKey());

    /**
     * Passes the same list object that load fills. adListener stays null until load has run.
     */
    public void bindData() {
        adListener.onLoaded(adList);
    }

    public void load(Activity context, final String adId, int adCount, YFDrawAdListener listener, final int coefficients, String advertStr, int pmCode, LoadCallback localListener) {
        this.adListener = listener;
        this.advertStr = advertStr;
        this.pmCode = pmCode;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        // Pixels divided by density give the size in dp that setExpressViewAcceptedSize takes. For
        // example, a 1080 by 2340 pixel screen at density 3.0 asks for 360 by 780.
        int expressViewWidth = (int) (metrics.widthPixels / metrics.density);
        int expressViewHeight = (int) (metrics.heightPixels / metrics.density);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setAdCount(adCount)
                .build();
        TTAdSdk.getAdManager().createAdNative(context).loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int i, String s) {
                // An SDK error is reported with code 3 and its error code and message, then
                // becomes a load failure for localListener.
                NetWork.reportFail(advertisementKey, 3, REMAKE, adId, source, advertStr, i, s);
                SdkUtils.loadFailed(i, s, localListener);
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                // A null or empty list fails with code 1 and sends no NetWork report, unlike the
                // SDK error path.
                if (ads == null || ads.isEmpty()) {
                    SdkUtils.loadFailed(1, "广告数据为空", localListener);
                } else {
                    // Code 3 is reported once for the whole batch, before any ad is wrapped.
                    NetWork.reportSuccess(advertisementKey, 3, REMAKE, adId, source, advertStr);
                    for (final TTDrawFeedAd ad : ads) {
                        // The wrapper is made without a price. Its eCpm is only set in onAdShow,
                        // and only when the mediation gives show info.
                        final DrawItemView adView = new DrawItemView(AdType.CSJ, ad);
                        adList.add(adView);
                        // Every video callback is empty, so video progress never reaches
                        // YFDrawAdListener.
                        TTFeedAd.VideoAdListener vl = new TTFeedAd.VideoAdListener() {
                            @Override
                            public void onVideoLoad(TTFeedAd ttFeedAd) {

                            }

                            @Override
                            public void onVideoError(int i, int i1) {

                            }

                            @Override
                            public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {

                            }

                            @Override
                            public void onVideoAdPaused(TTFeedAd ttFeedAd) {

                            }

                            @Override
                            public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {

                            }

                            @Override
                            public void onProgressUpdate(long l, long l1) {

                            }

                            @Override
                            public void onVideoAdComplete(TTFeedAd ttFeedAd) {

                            }
                        };
                        //设置视频广告监听
                        ad.setVideoAdListener(vl);
                        ad.setCanInterruptVideoPlay(true);

                        //设置渲染监听
                        ad.setExpressRenderListener(new MediationExpressRenderListener() {
                            @Override
                            public void onAdClick() {
                                // The listener is told first, and then a click is reported with
                                // code 2 and no price.
                                listener.onClick(adView);
                                NetWork.reportSuccess(advertisementKey, 2, REMAKE, adId, source, advertStr);
                            }

                            @Override
                            public void onAdShow() {
                                // eCpm is read again when the ad is shown. Until then it keeps the
                                // price the load answered.
                                MediationBaseManager mediationBaseManager = ad.getMediationManager();
                                if (mediationBaseManager != null) {
                                    MediationAdEcpmInfo mediationAdEcpmInfo = mediationBaseManager.getShowEcpm();
                                    if (mediationAdEcpmInfo != null) {
                                        if (mediationAdEcpmInfo.getEcpm() != null && !mediationAdEcpmInfo.getEcpm().isEmpty()){
                                            // The price string is parsed as a float and truncated,
                                            // so "12.9" becomes 12. A null or empty string leaves
                                            // the previous eCpm in place, and a non-numeric one
                                            // makes Float.parseFloat throw.
                                            eCpm = (int) Float.parseFloat(mediationAdEcpmInfo.getEcpm());
                                        }
                                        // coefficients acts as a percentage, applied with integer
                                        // division. For example, an eCpm of 250 with coefficients 80
                                        // gives 200, and any remainder is dropped.
                                        adView.seteCpm(eCpm * coefficients / 100);
                                    }
                                }
                                // The listener hears of the exposure even when there is no show
                                // info. In that case adView keeps whatever eCpm it already had.
                                listener.onExposure(adView);
                                // The exposure report (code 0) carries the raw eCpm with pmCode,
                                // not the coefficients-scaled value set on adView.
                                NetWork.reportSuccess(advertisementKey, 0, REMAKE, adId, source, advertStr, eCpm, pmCode);
                            }

                            @Override
                            public void onRenderFail(View view, String s, int i) {

                            }

                            @Override
                            public void onRenderSuccess(View view, float v, float v1, boolean b) {

                            }
                        });

                        // Rendering starts only after both listeners are attached, so show and
                        // click events for this ad reach them.
                        ad.render();
                    }
                    // The load answers the first ad's best eCPM (0 when the mediation gives none);
                    // onAdShow reads the shown ad's price again.
                    MediationBaseManager mediationManager = ads.get(0).getMediationManager();
                    MediationAdEcpmInfo bestEcpm = mediationManager == null ? null : mediationManager.getBestEcpm();
                    // A best eCpm of "35.6" gives 35. The same truncation as in onAdShow applies.
                    eCpm = bestEcpm == null || TextUtils.isEmpty(bestEcpm.getEcpm()) ? 0 : (int) Float.parseFloat(bestEcpm.getEcpm());
                    // Called once per successful load, after every ad has been wrapped and its
                    // rendering started.
                    localListener.loadSuccess(eCpm);
                }
            }
        });
        // Code 1 is sent on every call to load, right after the request is issued rather than
        // after its result.
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, adId, source, advertStr);
    }
}
