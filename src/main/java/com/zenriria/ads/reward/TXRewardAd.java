/*
 * Wraps one RewardVideoAD. load creates the ad with a single listener that handles both loading
 * and playback, attaches server-side verification data and load params, reports the request and
 * starts loading. onADLoad stores the ad's eCPM and passes it to the callback; showB2B later sends
 * that same value as the win price. show, showB2B and sendLoss all act on mRewardVideoAD, so load
 * must be called first.
 */
package com.zenriria.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.zenriria.DataUtils;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.YFRewardAdListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.AdUtils;

import java.util.HashMap;
import java.util.Map;

public class TXRewardAd {
    private RewardVideoAD mRewardVideoAD;

    /**
     * Passed as the first argument of every NetWork report in this class.
     */
    final int advertisementKey = 2;//广告类型

    private String advertStr;//切片

    private final String REMAKE = "tx";//标题，用于上报状态
    private int eCpm = 0;//优量汇广告收益

    private String id;

    private int pmCode;


    //获取source
    private final String source = String.valueOf(AdType.TX.getAdvertisementKey());

    /**
     * 优量汇广告
     *
     * @param activity
     * @param advertisementId
     * @param adListener
     * @param ylhOptions
     * @param soundEnable
     * @param adStr
     */
    public void load(Context activity, String advertisementId, YFRewardAdListener adListener, Map<String, String> ylhOptions, String userId, boolean soundEnable, String adStr, int pmCode, LoadCallback callback) {

        this.advertStr = adStr;
        this.id = advertisementId;
        this.pmCode = pmCode;

        // The listener is attached when the ad is created. The verification options and load
        // params below are set afterwards but before loadAD.
        mRewardVideoAD = new RewardVideoAD(activity, advertisementId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                //广告加载成功回调
                eCpm = mRewardVideoAD.getECPM();
                NetWork.reportSuccess(advertisementKey, 3, REMAKE, advertisementId, source, adStr);
                callback.loadSuccess(eCpm);
            }

            @Override
            public void onVideoCached() {
                //视频素材完成回调
            }

            @Override
            public void onADShow() {
                //广告曝光回调
                adListener.onExposure();
                // Exposure is reported from onADShow as status 0 with eCpm and pmCode; onADExpose
                // does nothing.
                NetWork.reportSuccess(advertisementKey, 0, REMAKE, advertisementId, source, adStr,eCpm,pmCode);

            }

            @Override
            public void onADExpose() {
                //广告曝光回调
            }

            @Override
            public void onReward(Map<String, Object> config) {
                //激励视频触发激励的回调方法
                adListener.onReward(config);
                // Status 5 is reported after the listener receives the SDK's reward map.
                NetWork.reportSuccess(advertisementKey, 5, REMAKE, advertisementId, source, adStr);


            }

            @Override
            public void onADClick() {
                //广告点击回调
                adListener.onClick();
                NetWork.reportSuccess(advertisementKey, 2, REMAKE, advertisementId, source, adStr);

            }

            @Override
            public void onVideoComplete() {
                //视频素材播放完毕回调
                adListener.onVideoComplete();
                NetWork.reportSuccess(advertisementKey, 4, REMAKE, advertisementId, source, adStr);
            }

            @Override
            public void onADClose() {
                //广告关闭回调
                adListener.onClose();
            }

            @Override
            public void onError(AdError adError) {
                //广告加载错误回调
                NetWork.reportFail(advertisementKey, 3, REMAKE, advertisementId, source, adStr,adError.getErrorCode(),adError.getErrorMsg());
                // The fully qualified name is needed because the SDK's AdError is the imported
                // one.
                callback.loadFailed(new com.zenriria.listener.AdError(adError.getErrorCode(),adError.getErrorMsg()));
            }
        }, soundEnable);


        // A map from the caller is changed in place: yf_appid and yf_pid are added to it.
        if (ylhOptions == null) {//防空
            ylhOptions = new HashMap<String, String>();
        }

        // This wrapper takes its app id from getSource1.
        ylhOptions.put("yf_appid", DataUtils.getInstance().getDataBean().getRealSource().getSource1());
        ylhOptions.put("yf_pid", advertisementId);

        Gson gson = new Gson();
        String jsonStr = gson.toJson(ylhOptions);// map是传入的参数集合

        // A null user id is sent as "0".
        if (userId == null) {
            userId = "0";
        }

        // The JSON of the options map becomes the custom data of server-side verification,
        // alongside the user id.
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setCustomData(jsonStr)//回调string类型
                .setUserId(userId)
                .build();
        mRewardVideoAD.setServerSideVerificationOptions(options);


        mRewardVideoAD.setLoadAdParams(AdUtils.getLoadAdParams("reward_video"));

        // Status 1 is reported before loadAD starts the request.
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, advertisementId, source, adStr);
        mRewardVideoAD.loadAD();
    }

    /**
     * 竞败时使用
     */


    public void sendLoss(int price) {
        // price is passed through, and the other two values are fixed.
        mRewardVideoAD.sendLossNotification(price, 1, "2");
    }

    /**
     * 展示广告
     */


    public void show(Activity activity) {
        // Plays without sending any bidding notification.
        mRewardVideoAD.showAD(activity);
    }


    //参加竞价后,竞胜后调用展示
    public void showB2B(Activity activity) {
        Map<String,Object> map = new HashMap<>();
        // The win price is the eCpm stored on load, sent before the ad is shown.
        map.put(IBidding.EXPECT_COST_PRICE,eCpm);
        mRewardVideoAD.sendWinNotification(map);
        mRewardVideoAD.showAD(activity);
    }



}
