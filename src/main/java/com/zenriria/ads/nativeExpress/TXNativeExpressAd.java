package com.zenriria.ads.nativeExpress;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.YFNativeAdListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.SdkUtils;

import java.util.List;

/**
 * Wraps one express native ad from the GDT SDK (com.qq.e), requested at full width with automatic
 * height. A new load replaces the previous ad, so an instance holds one ad at a time.
 */
public class TXNativeExpressAd {

    private final int advertisementKey = 5;
    private final String REMAKE = "tx_native";
    private final String source = String.valueOf(AdType.TX.getAdvertisementKey());

    private int eCpm;

    /**
     * A new loader is built on every load; the view it returns is kept in mTxAdView.
     */
    private NativeExpressAD mTxAd;
    private NativeExpressADView mTxAdView;

    /**
     * adListener is bound here, since the GDT listener also carries exposure, click and close; a
     * later load replaces it.
     */
    public void load(Activity activity, final String adId, boolean videoSoundEnable, final YFNativeAdListener adListener, String advertId, int pmCode, final LoadCallback callback) {
        mTxAd = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), adId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                NetWork.reportFail(advertisementKey, 3, REMAKE, adId, source, advertId,
                        adError.getErrorCode(), adError.getErrorMsg());
                // Fully qualified because the GDT AdError is imported under the same simple name;
                // code and message pass on unchanged.
                callback.loadFailed(new com.zenriria.listener.AdError(adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // An empty or null list counts as a failure with code 1.
                if (list == null || list.size() == 0) {
                    SdkUtils.loadFailed(1, "广告数据为空", callback);
                    return;
                }
                // The earlier view is destroyed before the first new one replaces it.
                if (mTxAdView != null) {
                    mTxAdView.destroy();
                }
                // Only the first view of the list is used.
                mTxAdView = list.get(0);
                // The SDK price is kept as eCpm and sent again with the exposure report and the
                // win notice.
                eCpm = mTxAdView.getECPM();
                NetWork.reportSuccess(advertisementKey, 3, REMAKE, adId, source, advertId);
                callback.loadSuccess(eCpm);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                adListener.onExposure();
                // Carries eCpm and pmCode from this load.
                NetWork.reportSuccess(advertisementKey, 0, REMAKE, adId, source, advertId, eCpm, pmCode);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                adListener.onClick();
                NetWork.reportSuccess(advertisementKey, 2, REMAKE, adId, source, advertId);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                adListener.onClose();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }
        });
        // Video ads play muted unless sound is enabled.
        mTxAd.setVideoOption(new VideoOption.Builder().setAutoPlayMuted(!videoSoundEnable).build());
        // Event codes as in the other wrappers: 1 request, 3 load result, 0 exposure, 2 click.
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, adId, source, advertId);
        // One ad is requested, matching the single view kept.
        mTxAd.loadAD(1);
    }

    /**
     * Must not be called before a successful load. Loss notice with reason 1 and no winner id.
     */
    public void sendLoss(int price) {
        // price is the winning price, passed on as given.
        mTxAdView.sendLossNotification(price, 1, null);
    }

    /**
     * Shows the bidding winner: the win notice with its own eCpm goes out before the ad is shown.
     */
    public void showB2B(ViewGroup container) {
        mTxAdView.sendWinNotification(eCpm);
        show(container);
    }

    /**
     * Requires a successful load first, since mTxAdView is used without a check.
     */
    public void show(ViewGroup container) {
        container.removeAllViews();
        container.addView(mTxAdView);
        // The express view is drawn only after render is called.
        mTxAdView.render();
    }
}
