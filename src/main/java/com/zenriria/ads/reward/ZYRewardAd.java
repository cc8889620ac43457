/*
 * Wraps one rewarded video ad: load builds a RewardVideoAd with a listener, attaches JSON extra
 * data and a user id, and starts loading, and show plays it in the activity saved by load. The
 * load result goes to the LoadCallback with the ad's price. Playback events go to the
 * YFRewardAdListener, and most of them also send a NetWork report tagged with advertisementKey,
 * REMAKE, the ad id, source and advertStr. sendWin and sendLoss pass bidding outcomes to the ad
 * and use mZyAd directly, so load must run first.
 */
package com.zenriria.ads.reward;

import android.app.Activity;

import com.google.gson.Gson;
import com.octopus.ad.RewardItem;
import com.octopus.ad.RewardVideoAd;
import com.octopus.ad.RewardVideoAdListener;
import com.zenriria.DataUtils;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.YFRewardAdListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.SdkUtils;

import java.util.HashMap;
import java.util.Map;

class ZYRewardAd {
    private Activity activity;
    private String adId;
    /**
     * First argument of every NetWork report this class sends.
     */
    private final int advertisementKey = 2;
    private final String REMAKE = "zy_reward";
    /**
     * Key of AdType.ZY as a string, sent as the source of each report.
     */
    private final String source = String.valueOf(AdType.ZY.getAdvertisementKey());
    private YFRewardAdListener adListener;
    private RewardVideoAd mZyAd;
    /**
     * Price captured in onRewardVideoAdLoaded and sent again with the exposure report.
     */
    private int eCpm;
    //广告位id
    private String advertId;
    private int pmCode;//模块id

    public ZYRewardAd() {
    }

    public void load(Activity mActivity, String mAdId, YFRewardAdListener adListener, Map<String, String> extras, String userId, String advertStr, int pmCode, LoadCallback callback) {
        advertId = advertStr;
        this.pmCode = pmCode;
        this.adListener = adListener;
        this.adId=mAdId;
        activity=mActivity;
        // A repeated load destroys the previous ad before replacing it, so one instance holds at
        // most one ad.
        if (mZyAd != null) {
            mZyAd.destroy();
        }
        mZyAd = new RewardVideoAd(mActivity, mAdId, new RewardVideoAdListener() {

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // The reward item is not passed on; the listener always receives null.
                ZYRewardAd.this.adListener.onReward(null);
                NetWork.reportSuccess(advertisementKey, 5, REMAKE, mAdId, source, advertStr);
            }

            @Override
            public void onRewardVideoAdLoaded() {
                // Success also needs the ad to still be valid, or the callback gets failure code 1
                // instead of a price. Example: getPrice returns 150, so loadSuccess(150) is called
                // and the same 150 is later sent with the exposure report.
                if (mZyAd != null && mZyAd.isValid()) {
                    eCpm = mZyAd.getPrice();
                    //加载成功
                    NetWork.reportSuccess(advertisementKey, 3, REMAKE, mAdId, source, advertStr);
                    callback.loadSuccess(eCpm);
                } else {
                    SdkUtils.loadFailed(1, "\u5e7f\u544a\u8bfb\u53d6\u5931\u8d25", callback);
                }
            }

            @Override
            public void onRewardVideoAdFailedToLoad(int errorCode) {
                NetWork.reportFail(advertisementKey, 3, REMAKE, mAdId, source, advertStr, errorCode, "\u5e7f\u544a\u8bfb\u53d6\u5931\u8d25");
                SdkUtils.loadFailed(errorCode, "\u5e7f\u544a\u8bfb\u53d6\u5931\u8d25", callback);
            }

            @Override
            public void onRewardVideoAdComplete() {
                ZYRewardAd.this.adListener.onVideoComplete();
                NetWork.reportSuccess(advertisementKey, 4, REMAKE, mAdId, source, advertStr);
            }

            @Override
            public void onRewardVideoAdClosed() {
                // Closing only notifies the listener and sends no report.
                ZYRewardAd.this.adListener.onClose();

            }

            @Override
            public void onRewardVideoCached(boolean success) {

            }

            @Override
            public void onRewardVideoAdShown() {
                ZYRewardAd.this.adListener.onExposure();
                // This is the only report here that carries eCpm and pmCode.
                NetWork.reportSuccess(advertisementKey, 0, REMAKE, mAdId, source, advertStr, eCpm, pmCode);
            }

            @Override
            public void onRewardVideoAdClicked() {
                ZYRewardAd.this.adListener.onClick();
                NetWork.reportSuccess(advertisementKey, 2, REMAKE, mAdId, source, advertStr);


            }
        });
        // A null extras becomes a new map. A caller's map gets the two keys below put into it
        // directly, so it is changed when load returns.
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put("yf_appid", DataUtils.getInstance().getDataBean().getRealSource().getSource1());
        extras.put("yf_pid", mAdId);
        // All extras, including the two added keys, are serialized by Gson into one JSON string
        // for setExtraData.
        String customData = new Gson().toJson(extras);

        mZyAd.setExtraData(customData);
        // A missing user id is sent as "0".
        if (userId == null) {
            userId = "0";
        }
        mZyAd.setUserId(userId);
        // The report with code 1 goes out before loadAd, ahead of any load result report.
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, mAdId, source, advertStr);
        mZyAd.loadAd();
    }

    /**
     * Passes the fixed code "1002" with a name string chosen from type; any type outside BD, CSJ,
     * KS and TX gets "OTHER". It throws NullPointerException if load was never called.
     */
    public void sendLoss(int ecpm, AdType type) {
        switch (type) {
            case BD:
                mZyAd.sendLossNotice(ecpm, "1002", "BAIDU");
                break;
            case CSJ:
                mZyAd.sendLossNotice(ecpm, "1002", "CSJ");
                break;
            case KS:
                mZyAd.sendLossNotice(ecpm, "1002", "KUAISHOU");
                break;
            case TX:
                mZyAd.sendLossNotice(ecpm, "1002", "GDT");
                break;
            default:
                mZyAd.sendLossNotice(ecpm, "1002", "OTHER");
                break;
        }
    }

    public void sendWin(int ecpm) {
        mZyAd.sendWinNotice(ecpm);
    }

    /**
     * Does nothing when no ad exists or the ad is no longer valid; otherwise it plays in the
     * activity saved by the last load.
     */
    public void show() {
        if (mZyAd != null && mZyAd.isValid()) {
            mZyAd.show(activity);
        }
    }
}
