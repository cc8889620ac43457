package com.zenriria.ads.nativeExpress;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.YFNativeAdListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.SdkUtils;

import java.util.List;

/**
 * Wraps one template feed ad from the Kuaishou SDK. The ad view is made at show time, when the
 * listener and the sound setting are known, so show and sendLoss need a successful load first.
 */
public class KSNativeExpressAd {

    private final int advertisementKey = 5;
    private final String REMAKE = "ks_native";
    private final String source = String.valueOf(AdType.KS.getAdvertisementKey());

    private int pmCode;
    private int eCpm;

    private String advertId;
    private String adId;

    private KsFeedAd mKsAd;

    public void load(final String adId, String advertId, int pmCode, final LoadCallback callback) {
        this.advertId = advertId;
        this.pmCode = pmCode;
        this.adId = adId;
        // adId must be a decimal number, or parseLong throws before any report or request is made.
        KsScene scene = new KsScene.Builder(Long.parseLong(adId)).adNum(1).build();
        // Event codes as in the other wrappers: 1 request, 3 load result, 0 exposure, 2 click.
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, adId, source, advertId);
        KsAdSDK.getLoadManager().loadConfigFeed(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                NetWork.reportFail(advertisementKey, 3, REMAKE, adId, source, advertId, code, msg);
                SdkUtils.loadFailed(code, msg, callback);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // An empty result reaches the callback as code 1, with no load report sent.
                if (list == null || list.isEmpty()) {
                    SdkUtils.loadFailed(1, "广告数据为空", callback);
                    return;
                }
                mKsAd = list.get(0);
                // This price is sent with the exposure report and as this ad's bid in setBidEcpm.
                eCpm = mKsAd.getECPM();
                NetWork.reportSuccess(advertisementKey, 3, REMAKE, adId, source, advertId);
                callback.loadSuccess(eCpm);
            }
        });
    }

    /**
     * Requires a successful load; the loss goes out with code 1 and the caller's reason.
     */
    public void sendLoss(AdExposureFailedReason reason) {
        mKsAd.reportAdExposureFailed(1, reason);
    }

    /**
     * No second price, so no bid result is sent.
     */
    public void show(Activity activity, ViewGroup container, boolean videoSoundEnable, YFNativeAdListener adListener) {
        show(activity, container, videoSoundEnable, adListener, 0);
    }

    /**
     * A nonzero secondPrice marks the bidding winner: the runner-up's eCPM is sent with this ad's
     * own price before the view is attached.
     */
    public void show(Activity activity, ViewGroup container, boolean videoSoundEnable, final YFNativeAdListener adListener, int secondPrice) {
        mKsAd.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder().videoSoundEnable(videoSoundEnable).build());
        mKsAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                adListener.onClick();
                NetWork.reportSuccess(advertisementKey, 2, REMAKE, adId, source, advertId);
            }

            @Override
            public void onAdShow() {
                adListener.onExposure();
                // Carries the load-time eCpm and pmCode.
                NetWork.reportSuccess(advertisementKey, 0, REMAKE, adId, source, advertId, eCpm, pmCode);
            }

            @Override
            public void onDislikeClicked() {
                // The user closed the ad, so its view leaves the container.
                container.removeAllViews();
                adListener.onClose();
            }
        });
        // A null view leaves the container as it was and sends no bid result.
        View view = mKsAd.getFeedView(activity);
        if (view != null) {
            if (secondPrice != 0) {
                mKsAd.setBidEcpm(eCpm, secondPrice);
            }
            container.removeAllViews();
            container.addView(view);
        }
    }
}
