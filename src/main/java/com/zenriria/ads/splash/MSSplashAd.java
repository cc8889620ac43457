/*
 * Loads a splash ad through SplashAdLoader and shows it later. load sizes the request to the
 * screen in px, reports the request and starts the loader. When the ad is ready, its eCPM string
 * is parsed and the ad is kept in mMsSplashAd. Its exposure, click and close events are then
 * linked to the YFSplashAdListener and NetWork reports, and the price goes to the LoadCallback.
 * Errors are reported and passed on as AdError. sendLoss and show use the stored ad, so onAdReady
 * must have run first.
 */
package com.zenriria.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.ad.splash.SplashAdEventListener;
import com.meishu.sdk.core.ad.splash.SplashAdLoader;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.utils.AdErrorInfo;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.AdError;
import com.zenriria.listener.YFSplashAdListener;
import com.zenriria.network.NetWork;
import com.zenriria.utils.UIUtils;

import java.util.HashMap;

public class MSSplashAd {
    private ISplashAd mMsSplashAd;
    private final int advertisementKey = 1;
    private final String REMAKE = "ms_splash";
    private final String SDKFROM = "9";
    private final String source = String.valueOf(AdType.MS.getAdvertisementKey());
    private View view;
    //广告位id
    private String advertStr;
    /**
     * Set in onAdReady and sent again with the exposure report.
     */
    private int eCpm;
    private int pmCode;//模块id

    public MSSplashAd() {
    }

    public void load(Context context, String adId, YFSplashAdListener listener, ViewGroup viewGroup, String advertStr, int pmCode, LoadCallback callback) {
        this.advertStr=advertStr;
        this.pmCode=pmCode;
        //获取广告宽高
        int widthPx = UIUtils.getScreenWidthInPx(context);
        int heightPx = UIUtils.getScreenHeight(context);
        //装载参数
        MsAdSlot adSlot = new MsAdSlot.Builder()
                // 广告位id 【必填】
                .setPid(adId)
                //每次请求广告的条数，可选
                .setFetchCount(1)
                //宽度
                .setWidth(widthPx)
                //高度
                .setHeight(heightPx)
                //设置是否隐藏跳过按钮
                .setIsHideSkipBtn(false)
                .build();

        //创建广告客户端
        SplashAdLoader mSplashAdLoader = new SplashAdLoader(context, viewGroup, adSlot, new SplashAdEventListener() {

            @Override
            public void onAdReady(ISplashAd iSplashAd) {
                //广告请求
                NetWork.reportSuccess(advertisementKey,3,REMAKE,adId,source,MSSplashAd.this.advertStr);
                //渲染ecpm
                String ecpmStr=iSplashAd.getData().getEcpm();
                // A fraction in the ecpm string is cut off. Null or empty gives 0.
                if(ecpmStr!=null&&!ecpmStr.equals(""))
                    eCpm=(int) Float.parseFloat(ecpmStr);
                else
                    eCpm=0;
                // The ad is stored and its interaction listener attached before loadSuccess, so
                // the stored ad is ready for show and sendLoss once the caller hears of success.
                mMsSplashAd=iSplashAd;
                mMsSplashAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdExposure() {
                        //展示
                        NetWork.reportSuccess(advertisementKey,0,REMAKE,adId,source,MSSplashAd.this.advertStr,eCpm,pmCode);
                        listener.onExposure();
                    }

                    @Override
                    public void onAdClicked() {
                        NetWork.reportSuccess(advertisementKey,2,REMAKE,adId,source,MSSplashAd.this.advertStr);
                        //广告点击事件发生
                        listener.onClick();
                    }

                    @Override
                    public void onAdClosed() {
                        listener.onClose();
                    }
                });
                callback.loadSuccess(eCpm);

            }

            @Override
            public void onAdError(AdErrorInfo adErrorInfo) {
                // Unlike the success path, the failure report is sent first and the callback
                // follows.
                NetWork.reportFail(advertisementKey,3,REMAKE,adId,source,MSSplashAd.this.advertStr,adErrorInfo.getCode(),adErrorInfo.getMessage());
                callback.loadFailed(new AdError(adErrorInfo.getCode(), adErrorInfo.getMessage()));
            }
        },5*1000);
       // The code 1 report is sent after the loader is built but before loadAd starts it.
       NetWork.reportSuccess(advertisementKey,1,REMAKE,adId,source,this.advertStr);
        mSplashAdLoader.loadAd();

    }
    //竞价失败通知
    public void sendLoss(){
        // Sends the fixed values 1 for lossReason and 2 for adnId; it needs mMsSplashAd from
        // onAdReady.
        HashMap<String, Object> map = new HashMap<>();
        //填写 lossReason 与 adnId
        map.put("lossReason", 1);
        map.put("adnId", 2);
        mMsSplashAd.sendLossNotification(map);
    }

    /**
     * Clears the container and makes it visible before the SDK draws the ad into it.
     */
    public void show(ViewGroup viewGroup) {
        viewGroup.removeAllViews();
        viewGroup.setVisibility(View.VISIBLE);
        mMsSplashAd.showAd(viewGroup);
    }
}
