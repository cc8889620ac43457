/*
 * Loads an interstitial through KsAdSDK for a numeric slot key, keeps the first returned ad and
 * its eCPM, and reports each stage through NetWork. The load callback sets mKsAd and ksECpm,
 * attaches listeners that forward click, exposure and page dismiss to the
 * YFInterstitialAdListener, then passes the eCPM to the LoadCallback. show and sendLoss act on
 * mKsAd, so they depend on a load having delivered an ad.
 */
package com.zenriria.ads.interstitial;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.YFInterstitialAdListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.SdkUtils;

import java.util.List;

public class KSInterstitialAd {
    private int advertisementKey = 3;
    private final String REMAKE = "ks_interstitial";
    private KsInterstitialAd mKsAd;
    /**
     * Read from the kept ad; it is the price given to loadSuccess, to the exposure report and to
     * setBidEcpm.
     */
    private int ksECpm;
    private String advertStr;
    private final String source;
    private int pmCode;

    public KSInterstitialAd() {
        source = String.valueOf(AdType.KS.getAdvertisementKey());
    }


    /**
     * The listener is not stored in a field; the interaction callbacks capture it from this call.
     */
    public void load(final String slotKey, final YFInterstitialAdListener listener, final String advertStr, final int pmCode, final LoadCallback callback) {
        advertisementKey = 3;
        this.advertStr = advertStr;
        this.pmCode = pmCode;
        // slotKey must parse as a long; otherwise Long.parseLong throws before any report is sent.
        final KsScene scene = new KsScene.Builder(Long.parseLong(slotKey))
                .setBackUrl("ksad://returnback")
                .build();
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, slotKey, source, advertStr);
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {
                SdkUtils.loadFailed(i, s, callback);
                NetWork.reportFail(advertisementKey, 3, REMAKE, slotKey, source, advertStr, i, s);
            }

            @Override
            public void onRequestResult(int i) {
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                // A null or empty list is answered as a failure; otherwise only the first ad in the
                // list is kept.
                if (list == null || list.isEmpty()) {
                    // This path uses code 1 with a fixed message and sends no report, unlike
                    // onError.
                    SdkUtils.loadFailed(1, "广告数据为空", callback);
                    return;
                }
                mKsAd = list.get(0);
                ksECpm = mKsAd.getECPM();
                NetWork.reportSuccess(advertisementKey, 3, REMAKE, slotKey, source, advertStr);
                // Listeners are attached before loadSuccess, so a show started from that callback
                // already gets events.
                mKsAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        listener.onClick();
                        NetWork.reportSuccess(advertisementKey, 2, REMAKE, slotKey, source, advertStr);
                    }

                    @Override
                    public void onAdShow() {
                        listener.onExposure();
                        // Only the exposure report carries ksECpm and pmCode.
                        NetWork.reportSuccess(advertisementKey, 0, REMAKE, slotKey, source, advertStr, ksECpm, pmCode);
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onPageDismiss() {
                        // The client's onClose is tied to page dismiss; onAdClosed does nothing.
                        listener.onClose();
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                    }

                    @Override
                    public void onVideoPlayEnd() {
                    }

                    @Override
                    public void onVideoPlayStart() {
                    }

                    @Override
                    public void onSkippedAd() {
                    }
                });
                callback.loadSuccess(ksECpm);
            }
        });
    }

    public void sendLoss(AdExposureFailedReason reason) {
        mKsAd.reportAdExposureFailed(1, reason);
    }

    public void show(Activity activity, boolean soundOn) {
        // Sound follows soundOn and landscape display is turned off.
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(soundOn).showLandscape(false).build();
        mKsAd.showInterstitialAd(activity, videoPlayConfig);
    }

    /**
     * Same as the two-argument show, but first passes the loaded ksECpm and the given type to
     * setBidEcpm.
     */
    public void show(Activity activity, int type, boolean soundOn) {
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(soundOn).showLandscape(false).build();
        mKsAd.setBidEcpm(ksECpm, type);
        mKsAd.showInterstitialAd(activity, videoPlayConfig);
    }
}
