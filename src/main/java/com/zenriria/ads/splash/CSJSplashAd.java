/*
 * Loads and shows a full-screen splash ad through the TTAdSdk native loader. load sizes the
 * request to the screen and reports it. It treats an ad as loaded only once it has rendered, then
 * stores it in mSplashAd and passes the mediation's best eCPM to the LoadCallback. show needs that
 * stored ad: it attaches a listener and puts the splash view in the container. When the ad is
 * displayed, the shown eCPM replaces the price if one is given, and then ShowCallback is called
 * and exposure is reported. Load and render failures both reach the callback and a failure report.
 */
package com.zenriria.ads.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.ads.ShowCallback;
import com.zenriria.listener.AdError;
import com.zenriria.listener.YFSplashAdListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.UIUtils;

import java.util.Objects;

public class CSJSplashAd {
    /**
     * First argument of every NetWork report from this class.
     */
    private final int advertisementKey = 1;
    private final String REMAKE = "csj_splash";
    private final String source = String.valueOf(AdType.CSJ.getAdvertisementKey());
    /**
     * Set only by a successful render; show dereferences it, so show must come after loadSuccess.
     */
    com.bytedance.sdk.openadsdk.CSJSplashAd mSplashAd;
    private TTAdNative mTTSplashAD;
    //广告位id
    private String advertStr;
    /**
     * Shared by load and show: it holds the best eCPM after load, then the shown eCPM if display
     * provides one.
     */
    private int ecpm = 0;//广告ecpm
    private String adId;//平台id
    private YFSplashAdListener listener;//adk广告监听
    private int pmCode;//模块id

    /**
     * 依次读取 ecpm 信息的各字段，读取结果不做使用
     */
    public static void logEcpmInfo(MediationAdEcpmInfo mediationAdEcpmInfo){
        mediationAdEcpmInfo.getSdkName();
        mediationAdEcpmInfo.getCustomSdkName();
        mediationAdEcpmInfo.getSlotId();
        mediationAdEcpmInfo.getEcpm();
        mediationAdEcpmInfo.getReqBiddingType();
        mediationAdEcpmInfo.getErrorMsg();
        mediationAdEcpmInfo.getRequestId();
        mediationAdEcpmInfo.getRitType();
        mediationAdEcpmInfo.getAbTestId();
        mediationAdEcpmInfo.getScenarioId();
        mediationAdEcpmInfo.getSegmentId();
        mediationAdEcpmInfo.getChannel();
        mediationAdEcpmInfo.getSubChannel();
        Objects.toString(mediationAdEcpmInfo.getCustomData());
    }

    /**
     * 加载开屏广告
     *
     * @param context         上下文
     * @param mAdId           广告位ID
     * @param adListener      广告监听
     * @param advertStr            广告位
     */
    public void load(Context context, String mAdId, YFSplashAdListener adListener, String advertStr, int pmCode, LoadCallback callback) {
        this.advertStr=advertStr;
        this.listener = adListener;
        adId = mAdId;
        this.pmCode=pmCode;
        //获取广告宽高
        float width = UIUtils.getScreenWidthDp(context);
        int widthPx = UIUtils.getScreenWidthInPx(context);
        int heightPx = UIUtils.getScreenHeight(context);
        // The dp height is derived from the pixel height through px2dip, so the express and image
        // sizes both describe the full screen.
        float height = UIUtils.px2dip(context, heightPx);
        //装载参数
        AdSlot adSlot = new AdSlot.Builder()
                // 广告位id 【必填】
                .setCodeId(mAdId)
                // 模板广告的宽和高单位为dp
                .setExpressViewAcceptedSize(width, height)
                // 原生广告的宽和高单位为px
                .setImageAcceptedSize(widthPx, heightPx)
                .build();
        //创建广告加载客户端
        mTTSplashAD = TTAdSdk.getAdManager().createAdNative(context);
        //广告请求
        NetWork.reportSuccess(advertisementKey,1,REMAKE,mAdId,source,advertStr);
        //加载广告
        mTTSplashAD.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Loading alone is not treated as success; the callback hears only from the render
            // callbacks below.
            @Override
            public void onSplashLoadSuccess(com.bytedance.sdk.openadsdk.CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // Load and render failures both pass the SDK's code and message to the callback
                // first, then send a failure report with code 3.
                callback.loadFailed(new AdError(csjAdError.getCode(), csjAdError.getMsg()));
                NetWork.reportFail(advertisementKey,3,REMAKE,mAdId,source,advertStr,csjAdError.getCode(),csjAdError.getMsg());
            }

            @Override
            public void onSplashRenderSuccess(com.bytedance.sdk.openadsdk.CSJSplashAd csjSplashAd) {
                //加载成功
                NetWork.reportSuccess(advertisementKey,3,REMAKE,mAdId,source,advertStr);
                // The load report above is sent even when the ad is null, and in that case the
                // callback is told of a failure.
                if (csjSplashAd == null) {
                    callback.loadFailed(new AdError(1, "广告数据为空"));
                    return;
                }
                mSplashAd = csjSplashAd;
                // The loaded ad's price is the mediation's best eCPM (0 when it gives none); show()
                // reads the shown ad's price again.
                MediationBaseManager mediationManager = csjSplashAd.getMediationManager();
                MediationAdEcpmInfo bestEcpm = mediationManager == null ? null : mediationManager.getBestEcpm();
                // Example: an eCPM string of "85.6" is parsed as 85.6 and the cast truncates it to
                // 85; a null info or an empty string gives 0.
                ecpm = bestEcpm == null || TextUtils.isEmpty(bestEcpm.getEcpm()) ? 0 : (int) Float.parseFloat(bestEcpm.getEcpm());
                callback.loadSuccess(ecpm);
            }

            @Override
            public void onSplashRenderFail(com.bytedance.sdk.openadsdk.CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                callback.loadFailed(new AdError(csjAdError.getCode(), csjAdError.getMsg()));
                NetWork.reportFail(advertisementKey,3,REMAKE,mAdId,source,advertStr,csjAdError.getCode(),csjAdError.getMsg());
            }
        }, 3000);

    }

    /**
     * 显示广告
     *
     * @param container 容器
     */
    public void show(ViewGroup container,ShowCallback showCallback) {
        // Display, click and close events are wired here rather than in load; load keeps the
        // listener in a field for this purpose.
        mSplashAd.setSplashAdListener(new com.bytedance.sdk.openadsdk.CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(com.bytedance.sdk.openadsdk.CSJSplashAd csjSplashAd) {
                //渲染ecpm
                MediationBaseManager mediationManager = mSplashAd.getMediationManager();
                // Without a mediation manager, showCallback is never called and the exposure
                // report keeps the load-time ecpm.
                if (mediationManager!=null){
                    MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                    logEcpmInfo(showEcpm);
                    // The shown price replaces ecpm only when it is non-empty. Example: a load
                    // price of 80 and a shown "95.2" give showSuccess(95) and an exposure report
                    // of 95, while an empty string keeps 80.
                    if (showEcpm.getEcpm()!=null&& !showEcpm.getEcpm().equals("")){
                        ecpm = (int) Float.parseFloat(showEcpm.getEcpm());
                    }
                    showCallback.showSuccess(ecpm);
                }
                listener.onExposure();
                // Uses the adId field saved by load, because this listener is created outside
                // load's scope.
                NetWork.reportSuccess(advertisementKey,0,REMAKE,adId,source,advertStr,ecpm,pmCode);
            }

            @Override
            public void onSplashAdClose(com.bytedance.sdk.openadsdk.CSJSplashAd csjSplashAd, int i) {
                // Closing only notifies the listener and sends no report.
                listener.onClose();
            }

            @Override
            public void onSplashAdClick(com.bytedance.sdk.openadsdk.CSJSplashAd csjSplashAd) {
                listener.onClick();
                NetWork.reportSuccess(advertisementKey,2,REMAKE,adId,source,advertStr);

            }
        });
        View view = mSplashAd.getSplashView();
        // Existing children are removed first so the container holds only the splash view, and it
        // is made visible before the view is added.
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        container.addView(view);
    }
}
