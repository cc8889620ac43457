/*
 * Loads and shows a UnifiedInterstitialAD from com.qq.e.ads, choosing between its regular and
 * full-screen calls by the advertisementKey passed to load. load builds the ad with a listener,
 * sets load params and a video option from soundOn, reports code 1 and starts the request;
 * onADReceive reads the eCPM into txECpm and passes it to loadSuccess. show may first send a win
 * notice with txECpm, then displays through the call matching the load. sendLoss passes a price to
 * the ad's loss notice.
 */
package com.zenriria.ads.interstitial;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.YFInterstitialAdListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.AdUtils;

public class TXInterstitialAd {
    private int advertisementKey;
    private final String REMAKE = "tx_Interstitial";
    private UnifiedInterstitialAD mTxAd;
    private int txECpm;
    private String advertStr;
    private int pmCode;
    private final String source;

    public TXInterstitialAd() {
        source = String.valueOf(AdType.TX.getAdvertisementKey());
    }

    public void load(final Activity activity, final String posId, final YFInterstitialAdListener listener, boolean soundOn, final int advertisementKey, final String advertStr, final int pmCode, final LoadCallback callback) {
        this.advertStr = advertStr;
        this.pmCode = pmCode;
        this.advertisementKey = advertisementKey;
        mTxAd = new UnifiedInterstitialAD(activity, posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // mTxAd is assigned before loadAD or loadFullScreenAD runs, so it is set when this
                // callback reads the price.
                txECpm = mTxAd.getECPM();
                NetWork.reportSuccess(advertisementKey, 3, REMAKE, posId, source, advertStr);
                callback.loadSuccess(txECpm);
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                callback.loadFailed(new com.zenriria.listener.AdError(adError.getErrorCode(), adError.getErrorMsg()));
                NetWork.reportFail(advertisementKey, 3, REMAKE, posId, source, advertStr, adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                // Exposure is forwarded and reported from onADOpened, with txECpm and pmCode;
                // onADExposure does nothing.
                listener.onExposure();
                NetWork.reportSuccess(advertisementKey, 0, REMAKE, posId, source, advertStr, txECpm, pmCode);
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
                listener.onClick();
                NetWork.reportSuccess(advertisementKey, 2, REMAKE, posId, source, advertStr);
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                listener.onClose();
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        });
        mTxAd.setLoadAdParams(AdUtils.getLoadAdParams("interstitial"));
        // Videos autoplay muted when soundOn is false.
        VideoOption option = new VideoOption.Builder().setAutoPlayMuted(!soundOn).build();
        mTxAd.setVideoOption(option);
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, posId, source, advertStr);
        // Key 3 takes loadAD; any other value takes loadFullScreenAD, and show makes the matching
        // choice from the stored field.
        if (advertisementKey == 3) {
            mTxAd.loadAD();
        } else {
            mTxAd.loadFullScreenAD();
        }
    }

    public void sendLoss(int ecpm) {
        // Passes the given price with 1 and a null third argument.
        mTxAd.sendLossNotification(ecpm, 1, null);
    }

    public void show(boolean isBidding, Activity activity) {
        if (isBidding) {
            // Only a bidding show sends a win notice, priced at the eCPM read at load.
            mTxAd.sendWinNotification(txECpm);
        }
        if (advertisementKey == 3) {
            mTxAd.show();
        } else {
            mTxAd.showFullScreenAD(activity);
        }
    }
}
