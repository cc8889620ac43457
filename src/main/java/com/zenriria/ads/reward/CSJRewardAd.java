/*
 * Wraps one rewarded-video slot of TTAdSdk. load builds an AdSlot, reports the request and loads
 * asynchronously; on success it keeps the ad and passes its eCPM to the LoadCallback. show then
 * attaches an interaction listener and plays that ad. The state that load stores (advertStr,
 * listener, adId, pmCode and the ad) is read by the show callbacks, so show needs a successful
 * load first. Playback events are forwarded to the YFRewardAdListener and most are also reported
 * through NetWork with advertisementKey, REMAKE, the slot id, source and advertStr.
 */
package com.zenriria.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.google.gson.Gson;
import com.zenriria.DataUtils;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.ads.ShowCallback;
import com.zenriria.entity.RewardBundleModel;
import com.zenriria.listener.YFRewardAdListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.SdkUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class CSJRewardAd {
    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * Passed as the first argument of every NetWork report in this class.
     */
    private final int advertisementKey = 2;//广告类型
    private YFRewardAdListener listener;

    /**
     * Set to the best eCPM on load. On exposure it is replaced by the shown ad's eCPM, but only
     * when the mediation manager exists and its value is non-empty. The int cast drops any
     * fraction.
     */
    private int eCpm = 0;//穿山甲广告收益

    private String advertStr;//切片
    private final String REMAKE = "csj_reward";//标题，用于上报状态

    /**
     * Sent only with the exposure report.
     */
    private int pmCode;
    private String adId;//广告位id
    //获取source
    private final String source =  String.valueOf(AdType.CSJ.getAdvertisementKey());


    /**
     * 广告位加载接口请求时的状态上报统一使用此方法
     *
     * @param context          上下文
     * @param advertisementId  广告位id
     * @param pangolinListener 页面需要监听所有状态的listener
     */

    public void load(Context context, String advertisementId, YFRewardAdListener pangolinListener, Map<String, String> ylhOptions, String userId, String advertStr, int pmCode, LoadCallback callback) {

        // These fields are kept for the show callbacks, which run long after load returns.
        this.advertStr = advertStr;
        this.listener = pangolinListener;

        this.adId = advertisementId;
        this.pmCode = pmCode;
        //step1:创建TTAdNative对象
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = ttAdManager.createAdNative(context.getApplicationContext());

        //step3:创建激励广告请求参数AdSlot
        if (ylhOptions == null) {//防空
            // A map from the caller is not copied. yf_appid and yf_pid are written into it,
            // replacing any values already under those keys.
            ylhOptions = new HashMap<String, String>();
        }

        // This wrapper takes its app id from getSource2; the other wrappers use getSource1 or
        // getSource3.
        ylhOptions.put("yf_appid", DataUtils.getInstance().getDataBean().getRealSource().getSource2());
        ylhOptions.put("yf_pid", advertisementId);

        Gson gson = new Gson();
        // For a null map and advertisementId "945", the result is an object holding only yf_appid
        // and yf_pid:"945". Key order follows the HashMap.
        String jsonStr = gson.toJson(ylhOptions);// map是传入的参数集合

        if (userId == null) {
            // A null user id is sent as "0".
            userId = "0";
        }

        // The same JSON string goes to the slot twice: as media extra, and as the mediation extra
        // object under "gromoreExtra".
        AdSlot adSlot = new AdSlot.Builder()
                .setUserID(userId)//用户id,通过此id可以判断是否为同一用户进行的激励验证
                .setAdLoadType(TTAdLoadType.LOAD)//用于标注此次的广告请求用途为预加载还是实时加载
                .setCodeId(advertisementId)  //广告位id
                .setMediaExtra(jsonStr)
                .setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("gromoreExtra", jsonStr).build())
                .build();


        // Status 1 is reported before the asynchronous request is made.
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, advertisementId, source, advertStr);
        //step4:请求广告，调用激励视频异步请求接口
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                //请求失败回调
                NetWork.reportFail(advertisementKey, 3, REMAKE, advertisementId, source, advertStr, code, message);
                // The failure is reported with the SDK's code and message before SdkUtils turns it
                // into the callback's failure.
                SdkUtils.loadFailed(code, message, callback);

            }

            // Neither cache callback signals the caller; loadSuccess comes only from
            // onRewardVideoAdLoad.
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                //请求成功回调,上报请求成功
                mTTRewardVideoAd = ad;
                // Status 3 is used for load success here and also for load failure in onError;
                // only the report method differs.
                NetWork.reportSuccess(advertisementKey, 3, REMAKE, advertisementId, source, advertStr);
                // The loaded ad's price is the mediation's best eCPM (0 when it gives none); the
                // show reads the shown ad's price again.
                MediationBaseManager mediationManager = ad.getMediationManager();
                MediationAdEcpmInfo bestEcpm = mediationManager == null ? null : mediationManager.getBestEcpm();
                // For a best eCPM string of "12.8", parseFloat gives 12.8 and the cast gives 12.
                eCpm = bestEcpm == null || TextUtils.isEmpty(bestEcpm.getEcpm()) ? 0 : (int) Float.parseFloat(bestEcpm.getEcpm());
                callback.loadSuccess(eCpm);
            }

        });


    }

    //广告展示调用
    public void show(Activity activity, ShowCallback callback) {
        /** 设置广告互动监听回调 */
        mTTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                // The ad stored by load is read here, so show must follow a successful load.
                // showSuccess is called only when a mediation manager exists.
                MediationBaseManager manager = mTTRewardVideoAd.getMediationManager();
                if (manager != null) {
                    MediationAdEcpmInfo ecpmInfo = manager.getShowEcpm();
                    //获取信息
                    String ecpm = ecpmInfo.getEcpm();
                    // An empty or null show eCPM leaves the value from load in place.
                    if (ecpm != null && !ecpm.equals("")) {
                        eCpm = (int) Float.parseFloat(ecpm);
                    }

                    callback.showSuccess(eCpm);//回传真实eCPM

                    logEcpmInfo(ecpmInfo);
                }

                // Exposure is reported as status 0 with eCpm and pmCode, whether or not a
                // mediation manager was found.
                NetWork.reportSuccess(advertisementKey, 0, REMAKE, adId, source, advertStr, eCpm, pmCode);
                listener.onExposure();
            }

            @Override
            public void onAdVideoBarClick() {
                // Clicks are reported as status 2.
                listener.onClick();
                //广告点击回调
                NetWork.reportSuccess(advertisementKey, 2, REMAKE, adId, source, advertStr);
            }

            @Override
            public void onAdClose() {
                //广告关闭回调
                listener.onClose();
            }

            @Override
            public void onVideoComplete() {
                //广告视频播放完成回调
                listener.onVideoComplete();
                // Completion is reported as status 4.
                NetWork.reportSuccess(advertisementKey, 4, REMAKE, adId, source, advertStr);
            }

            @Override
            public void onVideoError() {
                // A playback error is reported as status 3 with fixed code 1.
                NetWork.reportFail(advertisementKey, 3, REMAKE, adId, source, advertStr, 1, "onVideoError");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                //视频奖励回调
            }

            @Override
            public void onSkippedVideo() {
                //广告跳过回调
            }

            // The reward is read from the SDK bundle through RewardBundleModel; b becomes the
            // "verify" entry.
            @Override
            public void onRewardArrived(boolean b, int i, Bundle bundle) {
                //回调类型
                RewardBundleModel rewardBundleModel = new RewardBundleModel(bundle);

                String rewardName = rewardBundleModel.getRewardName();//奖励的名称
                int rewardCount = rewardBundleModel.getRewardAmount();//奖励的数量
                String rewardSource = rewardBundleModel.getRewardPropose();


                Map<String, Object> map = new HashMap();
                map.put("verify", b); //此次激励是否有效
                map.put("rewardAmount", rewardCount); //奖励数量
                map.put("name", rewardName);
                map.put("errorCode", rewardBundleModel.getServerErrorCode()); //奖励失败时状态码
                map.put("errorMsg", rewardBundleModel.getServerErrorMsg()); //奖励失败时错误信息

                // The listener gets the map first; status 5 is reported after it.
                listener.onReward(map);
                NetWork.reportSuccess(advertisementKey, 5, REMAKE, adId, source, advertStr);

            }

        });
        //展示广告，并传入广告展示的场景
        mTTRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");

    }

    public static void logEcpmInfo(MediationAdEcpmInfo ecpm) {
        ecpm.getSdkName();
        ecpm.getCustomSdkName();
        ecpm.getSlotId();
        ecpm.getEcpm();
        ecpm.getReqBiddingType();
        ecpm.getErrorMsg();
        ecpm.getRequestId();
        ecpm.getRitType();
        ecpm.getAbTestId();
        ecpm.getScenarioId();
        ecpm.getSegmentId();
        ecpm.getChannel();
        ecpm.getSubChannel();
        Objects.toString(ecpm.getCustomData());
    }

}
