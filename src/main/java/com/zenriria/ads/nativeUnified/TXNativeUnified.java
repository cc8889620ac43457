/*
 * Loads one express native ad through the com.qq.e SDK at full width and automatic height and
 * shows it in a caller's container. load builds a NativeExpressAD whose listener keeps the first
 * returned view and its eCPM, tells the YFNativeUnifiedADListener and the LoadCallback, and
 * forwards exposure, click and close events; each of these steps is also reported to NetWork. show
 * clears the container, adds the stored view and renders it, taking an extra preload path for
 * video ads. recycle destroys the stored view. show and recycle act on the view stored by the last
 * successful load.
 */
package com.zenriria.ads.nativeUnified;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.YFNativeUnifiedADListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.SdkUtils;

import java.util.List;

public class TXNativeUnified {

    private NativeExpressAD mTxAd;
    private NativeExpressADView mTxNativeExpressADView;

    /**
     * Fixed first argument of every NetWork report here; source separately holds AdType.TX's key.
     */
    private final int advertisementKey = 9;
    private final String REMAKE = "tx_native_unified";
    private final String source = String.valueOf(AdType.TX.getAdvertisementKey());

    private YFNativeUnifiedADListener listener;

    private int pmCode;
    /**
     * eCPM of the stored view, set in onADLoaded and sent with the exposure report.
     */
    private int eCpm;

    private String advertStr;

    public void load(Activity activity,
                     final String txAdId,
                     final YFNativeUnifiedADListener listener,
                     String advertStr,
                     int pmCode,
                     final LoadCallback callback) {
        this.listener = listener;
        this.pmCode = pmCode;
        this.advertStr = advertStr;
        Point outSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(outSize);
        mTxAd = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), txAdId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                NetWork.reportFail(advertisementKey, 3, REMAKE, txAdId, source, advertStr,
                        adError.getErrorCode(), adError.getErrorMsg());
                // The SDK error is converted to the library's own AdError with the same code and
                // message; the full name is needed because com.qq.e's AdError is the imported one.
                callback.loadFailed(new com.zenriria.listener.AdError(adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // A null or empty list counts as a failed load with code 1 and leaves any
                // previously stored view in place.
                if (list != null && list.size() != 0) {
                    // The earlier view is destroyed before being replaced, so a repeated load
                    // keeps only the newest one.
                    if (mTxNativeExpressADView != null) {
                        mTxNativeExpressADView.destroy();
                    }

                    // Only the first view is kept, matching the single ad requested by loadAD(1).
                    mTxNativeExpressADView = list.get(0);
                    eCpm = list.get(0).getECPM();

                    NetWork.reportSuccess(advertisementKey, 3, REMAKE, txAdId, source, advertStr);

                    // The listener hears of the load before the callback receives the price.
                    listener.onLoaded();

                    callback.loadSuccess(eCpm);
                } else {
                    SdkUtils.loadFailed(1,"广告数据为空",callback);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                listener.onExposure();

                // Exposure is the only report that includes eCpm and pmCode.
                NetWork.reportSuccess(advertisementKey, 0, REMAKE, txAdId, source, advertStr, eCpm, pmCode);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                listener.onClick();
                NetWork.reportSuccess(advertisementKey, 2, REMAKE, txAdId, source, advertStr);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                listener.onClose();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }
        });
        // Code 1 is reported when the request is sent, before any result arrives.
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, txAdId, source, advertStr);
        mTxAd.loadAD(1);
    }

    /**
     * Does nothing if no ad has loaded yet.
     */
    public void recycle() {
        if (mTxNativeExpressADView != null) {
            mTxNativeExpressADView.destroy();
        }
    }

    public void show(final ViewGroup container) {
        // The container is made visible and emptied before the null check, so calling show before
        // a load leaves it visible but empty and reports error code 1 to the listener.
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        if (mTxNativeExpressADView == null) {
            listener.onError(new com.zenriria.listener.AdError(1, "广告尚未加载"));
            return;
        }

        // pattern type 2: video ad
        if (mTxNativeExpressADView.getBoundData().getAdPatternType() == 2) {
            // Of all the media callbacks, only onVideoCached does any work.
            mTxNativeExpressADView.setMediaListener(new NativeExpressMediaListener() {
                @Override
                public void onVideoInit(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onVideoLoading(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

                }

                @Override
                public void onVideoStart(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onVideoPause(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onVideoComplete(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {

                }

                @Override
                public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onVideoCached(NativeExpressADView nativeExpressADView) {
                    // Clearing first means the cached view has no parent when it is added again;
                    // Android throws if a child with a parent is added to another container.
                    if (container.getChildCount() > 0) {

                        container.removeAllViews();
                    }

                    container.addView(nativeExpressADView);
                }
            });
            // Preloading starts and the view is added at once, so it shows before the video is
            // cached; onVideoCached later clears the container and adds the view again.
            mTxNativeExpressADView.preloadVideo();

            container.addView(mTxNativeExpressADView);
        } else {
            // Non-video ads are added directly with no media listener.
            container.addView(mTxNativeExpressADView);
        }
        // 広告数据渲染
        mTxNativeExpressADView.render();
    }
}
