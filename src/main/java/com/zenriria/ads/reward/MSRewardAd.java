/*
 * Wraps one rewarded-video ad loaded through RewardVideoLoader. load builds an MsAdSlot, creates a
 * loader whose event listener handles reward, error and ready, reports the request and starts
 * loading. When the ad is ready it stores the ad and its eCPM, attaches interaction and media
 * listeners, and only then calls loadSuccess. show and sendLoss both act on that stored ad, so
 * they need onAdReady to have run.
 */
package com.zenriria.ads.reward;

import android.content.Context;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.reward.RewardAdEventListener;
import com.meishu.sdk.core.ad.reward.RewardAdMediaListener;
import com.meishu.sdk.core.ad.reward.RewardVideoAd;
import com.meishu.sdk.core.ad.reward.RewardVideoLoader;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.utils.AdErrorInfo;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.AdError;
import com.zenriria.listener.YFRewardAdListener;
import com.zenriria.network.NetWork;

import java.util.HashMap;
import java.util.Map;

public class MSRewardAd {
    private RewardVideoAd mMsAd;

    /**
     * Passed as the first argument of every NetWork report in this class.
     */
    private final int advertisementKey = 2;//广告类型
    private int eCpm = 0;//广告收益

    private String advertStr;//切片
    private final String REMAKE = "ms_reward";//标题，用于上报状态

    //获取source
    private final String source = String.valueOf(AdType.MS.getAdvertisementKey());

    /**
     * 激励视频广告
     *
     * @param context
     * @param adId
     * @param adListener
     * @param ylhoptions
     * @param adStr
     * @param soundEnable
     */
    public void load(Context context, String adId, YFRewardAdListener adListener, Map<String, String> ylhoptions, String userId, String adStr, boolean soundEnable, LoadCallback callBack) {

        // soundEnable true plays with sound, because the slot receives !soundEnable as mute. Only
        // advertStr is stored; adId and the listener are captured by the callbacks below.
        this.advertStr = adStr;

        //创建广告
        MsAdSlot slot = new MsAdSlot.Builder()
                .setPid(adId)
                .setVideoMute(!soundEnable)
                .build();
        // The reward arrives on the loader's event listener, not on the ad's interaction listener.
        RewardVideoLoader loader = new RewardVideoLoader(context,
                slot, new RewardAdEventListener() {

            @Override
            public void onReward(Map<String, Object> verifyResultMapInfo) {
                // Status 5 is reported before the verify map is forwarded unchanged.
                NetWork.reportSuccess(advertisementKey, 5, REMAKE, adId, source, advertStr);
                adListener.onReward(verifyResultMapInfo);
            }

            @Override
            public void onAdError(AdErrorInfo errorInfo) {
                //请求失败回调
                NetWork.reportFail(advertisementKey, 3, REMAKE, adId, source, advertStr, errorInfo.getCode(), errorInfo.getMessage());
                // The SDK error is wrapped in the project's own AdError with the same code and
                // message.
                callBack.loadFailed(new AdError(errorInfo.getCode(),errorInfo.getMessage()));
            }

            @Override
            public void onVideoCached(RewardVideoAd rewardVideoAd) {
            }

            @Override
            public void onAdReady(RewardVideoAd rewardVideoAd) {
                //请求成功回调
                NetWork.reportSuccess(advertisementKey, 3, REMAKE, adId, source, advertStr);
                // A null or empty value gives 0. Otherwise a fraction is cut off, so "12.5" gives
                // 12.
                if(rewardVideoAd.getData().getEcpm() != null && !rewardVideoAd.getData().getEcpm().equals("")){
                    eCpm = (int) Float.parseFloat(rewardVideoAd.getData().getEcpm());
                }else{
                    eCpm = 0;
                }
                // The ad is stored and given its listeners before loadSuccess, so they are in
                // place when the caller shows it.
                mMsAd = rewardVideoAd;
                mMsAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        //广告点击回调
                        NetWork.reportSuccess(advertisementKey, 2, REMAKE, adId, source, advertStr);
                        adListener.onClick();
                    }

                    // Exposure is reported as status 0 with eCpm but without a pmCode.
                    @Override
                    public void onAdExposure() {
                        //广告曝光回调
                        NetWork.reportSuccess(advertisementKey, 0, REMAKE, adId, source, advertStr, eCpm);
                        adListener.onExposure();
                    }

                    @Override
                    public void onAdClosed() {
                        //广告关闭回调
                        adListener.onClose();
                    }
                });
                mMsAd.setMediaListener(new RewardAdMediaListener() {
                    @Override
                    public void onVideoStart() {
                    }

                    @Override
                    public void onVideoPause() {
                    }

                    @Override
                    public void onVideoResume() {
                    }

                    @Override
                    public void onVideoCompleted() {
                        //广告视频播放完成回调
                        NetWork.reportSuccess(advertisementKey, 4, REMAKE, adId, source, advertStr);
                        adListener.onVideoComplete();
                    }

                    @Override
                    public void onSkippedVideo() {
                        //广告跳过回调
                    }

                    // Skips and playback errors are neither reported nor forwarded.
                    @Override
                    public void onVideoError() {
                        //视频播放错误回调
                    }

                });
                callBack.loadSuccess(eCpm);
            }

        });


        //加载广告
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, adId, source, this.advertStr);
        // Status 1 has been reported just before this, so it is sent before any loader callback.
        loader.loadAd();
    }

    /*
     * 竞败上报
     * */


    public void sendLoss() {
        // Sends fixed values: lossReason 1 and adnId 2.
        Map<String, Object> reason = new HashMap<>();
        reason.put("lossReason", 1);
        reason.put("adnId", 2);
        mMsAd.sendLossNotification(reason);
    }

    /**
     * 展示广告
     */


    public void show() {
        // Needs the ad stored by onAdReady; it takes no Activity.
        mMsAd.showAd();
    }
}
