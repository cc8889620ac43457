/*
 * Loads a banner view from the ad SDK, keeps it in mTxAd and adds it to a container sized to the
 * screen width. All ad events arrive through the single UnifiedBannerADListener given at creation,
 * which forwards them to the YFBannerAdListener and NetWork. show() and sendLoss() use the mTxAd
 * from the last load.
 */
package com.zenriria.ads.banner;

import android.app.Activity;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.YFBannerAdListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.AdUtils;

class TXBannerAd {

    private final String REMAKE = "tx_banner";
    private final int advertisementKey = 4;
    private final String source = String.valueOf(AdType.TX.getAdvertisementKey());
    private UnifiedBannerView mTxAd;
    private String advertId;
    private int eCpm;
    private int pmCode;


    public TXBannerAd() {
    }

    public void load(Activity activity, final String adId, YFBannerAdListener adBannerAdListener, final String advertId, int code, final LoadCallback loadCallback) {
        this.advertId = advertId;
        this.pmCode = code;
        // A refresh releases the banner loaded before.
        if (mTxAd != null) {
            mTxAd.destroy();
        }
        mTxAd = new UnifiedBannerView(activity, adId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError errorInfo) {
                NetWork.reportFail(advertisementKey, 3, REMAKE, adId, source, advertId, errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                loadCallback.loadFailed(new com.zenriria.listener.AdError(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
            }

            @Override
            public void onADReceive() {
                // The price is read only once the ad is received; before that, eCpm keeps its
                // previous value or 0.
                eCpm = mTxAd.getECPM();
                NetWork.reportSuccess(advertisementKey, 3, REMAKE, adId, source, advertId);
                loadCallback.loadSuccess(eCpm);
            }

            @Override
            public void onADExposure() {
                adBannerAdListener.onExposure();
                // The exposure report uses the code passed to this load, which the listener
                // captures.
                NetWork.reportSuccess(advertisementKey, 0, REMAKE, adId, source, advertId, eCpm, code);
            }

            @Override
            public void onADClosed() {
                adBannerAdListener.onClose();
                // A closed banner is released.
                mTxAd.destroy();
            }

            //点击回调
            @Override
            public void onADClicked() {
                adBannerAdListener.onClick();
                NetWork.reportSuccess(advertisementKey, 2, REMAKE, adId, source, advertId);
            }

            //离开应用回调
            @Override
            public void onADLeftApplication() {
            }
        });
        // Load parameters come from AdUtils for the banner slot type.
        mTxAd.setLoadAdParams(AdUtils.getLoadAdParams("banner"));
        //禁用广告自动轮播
        mTxAd.setRefresh(0);
        NetWork.reportSuccess(advertisementKey, 1, REMAKE, adId, source, advertId);
        mTxAd.loadAD();
    }

    public void sendLoss(int price) {
        // Passes the price, the value 1 and null to the SDK's loss notification.
        mTxAd.sendLossNotification(price, 1, null);
    }

    public void show(Activity activity, ViewGroup container, boolean isWin) {
        // The container is emptied first so the banner is its only child.
        container.removeAllViews();
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        int w = size.x;
        // The view takes the full screen width in pixels and width/6.4 as its height, so 1080 px
        // gives 1080 × 169 (168.75 rounded).
        int h = Math.round(w / 6.4f);
        container.addView(mTxAd, new FrameLayout.LayoutParams(w, h));
        //竞价胜出上报
        if (isWin) {
            // The winner sends its own load price.
            mTxAd.sendWinNotification(eCpm);
        }
    }
}
