/*
 * Wraps one KsAdSDK rewarded-video ad. load builds a KsScene that carries reward callback extras,
 * reports the request, and keeps the first returned ad together with its eCPM. One of two show
 * methods then attaches an interaction listener and plays that ad; the second also passes a bid
 * price first. advertStr, adId, pmCode and eCpm from load are read by the show callbacks, and
 * sendLoss reports a lost bid for the same ad. The listener is given to show, not to load.
 */
package com.zenriria.ads.reward;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.zenriria.DataUtils;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.YFRewardAdListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.SdkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KSRewardAd {
    private KsRewardVideoAd ksRewardVideoAd;

    /**
     * Passed as the first argument of every NetWork report in this class.
     */
    private final int advertisementKey = 2;//广告类型


    /**
     * Taken from the first loaded ad and sent with the exposure report.
     */
    private int eCpm = 0;//广告价格

    private String advertStr;//切片
    private final String REMAKE = "ks_reward";//标题，用于上报状态

    /**
     * Sent only with the exposure report.
     */
    private int pmCode;

    private String adId;//广告位id
    //获取source
    private final String source = String.valueOf(AdType.KS.getAdvertisementKey());

    /**
     * 广告位加载接口请求时的状态上报统一使用此方法
     *
     * @param advertisementId  广告位id
     */
    public void load(String advertisementId, Map<String, String> ylhOptions, String userId,String advertStr,int pmCode,LoadCallback callback) {

        this.advertStr = advertStr;
        this.adId = advertisementId;
        this.pmCode = pmCode;
        // The slot id must be a decimal number. Otherwise Long.parseLong throws
        // NumberFormatException before anything is reported.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(advertisementId)) //快手广告位id
                .screenOrientation(1)// 设置激励视频的横竖屏方向
                ;
        // innerMap ends up holding thirdUserId and extraData and becomes the scene's reward
        // callback extra data.
        Map<String, String> innerMap = new HashMap<>();
        innerMap.put("thirdUserId", userId != null ? userId : "0"); // 用户id

        if (ylhOptions == null) {//防空
            // A map from the caller is changed in place: yf_appid and yf_pid are added to it.
            ylhOptions = new HashMap<String, String>();
        }

        // This wrapper takes its app id from getSource3.
        ylhOptions.put("yf_appid", DataUtils.getInstance().getDataBean().getRealSource().getSource3());
        ylhOptions.put("yf_pid", advertisementId);

        Gson gson = new Gson();
        String jsonStr = gson.toJson(ylhOptions);// map是传入的参数集合
        // The JSON of the options map is nested as one string value under extraData.
        innerMap.put("extraData", jsonStr);

        builder.rewardCallbackExtraData(innerMap);
        KsScene scene = builder.build();
        // Status 1 is reported before loading starts.
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, advertisementId, source, advertStr);
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Here the callback is told first and the failure is reported after it.
                SdkUtils.loadFailed(code, msg, callback);
                NetWork.reportFail(advertisementKey, 3, REMAKE, advertisementId, source, advertStr, code, msg);
            }

            // Results are handled only in onRewardVideoAdLoad; this callback does nothing.
            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                // A null or empty list is answered as a load failure. Only the first ad in the list
                // is kept.
                if (list != null && list.size() > 0) {
                    ksRewardVideoAd = list.get(0);
                    eCpm = ksRewardVideoAd.getECPM();

                    NetWork.reportSuccess(advertisementKey, 3, REMAKE, advertisementId, source, advertStr);
                    callback.loadSuccess(eCpm);

                } else {
                    // This branch fails with fixed code 1 and sends no NetWork report.
                    SdkUtils.loadFailed(1, "广告数据为空", callback);
                }
            }
        });
    }


    //竟败时候上报
    public void sendLoss(AdExposureFailedReason adExposureFailedReason) {
        // Uses fixed code 1 with the given reason, on the ad kept by load.
        ksRewardVideoAd.reportAdExposureFailed(1, adExposureFailedReason);//竞败上报
    }

    /**
     * 展示广告
     *
     * @param activity         上下文
     * @param adListener 参数
     * @param soundEnable      是否静音播放，true 不静音；false 静音播放
     */
    public void show(Activity activity, YFRewardAdListener adListener, boolean soundEnable) {

        // With no loaded ad, or an ad the SDK says is not enabled, show returns silently and no
        // callback runs.
        if (ksRewardVideoAd == null || !ksRewardVideoAd.isAdEnable()) {
            return;
        }
        ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            //视频播放开始
            @Override
            public void onVideoPlayStart() {
                // Exposure is tied to play start and reported as status 0 with eCpm and pmCode.
                adListener.onExposure();
                NetWork.reportSuccess(advertisementKey, 0, REMAKE, adId, source, advertStr, eCpm, pmCode);
            }

            //视频播放结束
            @Override
            public void onVideoPlayEnd() {
                NetWork.reportSuccess(advertisementKey, 4, REMAKE, adId, source, advertStr);
                adListener.onVideoComplete();
            }

            //视频播放出错
            @Override
            public void onVideoPlayError(int i, int i1) {
                // Only the first error code is reported; the second is dropped and the message is
                // fixed.
                NetWork.reportFail(advertisementKey, 3, REMAKE, adId, source, advertStr, i, "play_error");
            }

            //跳过视频
            @Override
            public void onVideoSkipToEnd(long l) {

            }

            //奖励验证回调
            @Override
            public void onRewardVerify(Map<String, Object> map) {

            }

            @Override
            public void onRewardVerify() {
                // Only the no-argument verify reports status 5; the listener receives a null map.
                NetWork.reportSuccess(advertisementKey, 5, REMAKE, adId, source, advertStr);
                adListener.onReward(null);
            }

            //广告点击
            @Override
            public void onAdClicked() {
                adListener.onClick();
                NetWork.reportSuccess(advertisementKey, 2, REMAKE, adId, source, advertStr);
            }

            //视频页面关闭
            @Override
            public void onPageDismiss() {
                adListener.onClose();
            }

            @Override
            public void onExtraRewardVerify(int tagId) {

            }

            @Override
            public void onRewardStepVerify(int taskType, int currentStep) {

            }

        });
        // soundEnable true plays with sound.
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(soundEnable)
                .build();

        //展示广告
        ksRewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
        // Status 1 is reported again here, right after the show call.
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, adId, source, advertStr);
    }

    //带竞价信息的展示
    public void show(Activity activity, YFRewardAdListener adListener, boolean soundEnable, int bidPrice) {

        // Returns silently when no enabled ad is loaded.
        if (ksRewardVideoAd == null || !ksRewardVideoAd.isAdEnable()) {
            return;
        }
        ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            //视频播放开始
            @Override
            public void onVideoPlayStart() {
                adListener.onExposure();
                NetWork.reportSuccess(advertisementKey, 0, REMAKE, adId, source, advertStr, eCpm, pmCode);
            }

            //视频播放结束
            @Override
            public void onVideoPlayEnd() {
                NetWork.reportSuccess(advertisementKey, 4, REMAKE, adId, source, advertStr);
                adListener.onVideoComplete();
            }

            //视频播放出错
            @Override
            public void onVideoPlayError(int i, int i1) {
                NetWork.reportFail(advertisementKey, 3, REMAKE, adId, source, advertStr, i, "play_error");
            }

            //跳过视频
            @Override
            public void onVideoSkipToEnd(long l) {

            }

            //奖励验证回调
            @Override
            public void onRewardVerify(Map<String, Object> map) {

            }

            @Override
            public void onRewardVerify() {
                NetWork.reportSuccess(advertisementKey, 5, REMAKE, adId, source, advertStr);

                adListener.onReward(null);
            }

            //广告点击
            @Override
            public void onAdClicked() {
                adListener.onClick();
                NetWork.reportSuccess(advertisementKey, 2, REMAKE, adId, source, advertStr);
            }

            //视频页面关闭
            @Override
            public void onPageDismiss() {
                adListener.onClose();
            }

            @Override
            public void onExtraRewardVerify(int tagId) {

            }

            @Override
            public void onRewardStepVerify(int taskType, int currentStep) {

            }

        });
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(soundEnable)
                .build();
        // This must run before showRewardVideoAd. It passes the loaded eCpm together with
        // bidPrice as given.
        ksRewardVideoAd.setBidEcpm(eCpm, bidPrice);
        //展示广告
        ksRewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
        // Status 1 is reported again after the show call.
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, adId, source, advertStr);
    }


}
