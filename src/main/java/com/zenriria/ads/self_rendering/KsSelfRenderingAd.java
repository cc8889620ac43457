/*
 * Requests one native ad from the KsAdSDK load manager and passes only that ad's price on to the
 * LoadCallback; the ad object itself is not kept.
 */
package com.zenriria.ads.self_rendering;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.zenriria.ads.LoadCallback;
import com.zenriria.listener.IAdListener;
import com.zenriria.utils.SdkUtils;

import java.util.List;

public class KsSelfRenderingAd {

    private Context context;

    /**
     * Requests a single native ad. adId must be a decimal number, or Long.parseLong throws
     * NumberFormatException. Errors reach callback through SdkUtils.loadFailed.
     */
    public void load(Context context, String adId, IAdListener listener, String advertStr, int pmCode, LoadCallback callback) {
        this.context = context;

        KsScene scene = new KsScene.Builder(Long.parseLong(adId)) // 此处传入为快手平台后台获取的posId，必传
                .adNum(1) // 请求广告数量
                .build();
        // SDK errors reach SdkUtils.loadFailed with their own code and message, while an empty
        // result uses code 1.
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                //广告请求失败，返回错误码和错误信息
                SdkUtils.loadFailed(code, msg, callback);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
                //广告列表返回，可能为空；为空报失败，否则回调首个广告的价格
                if (adList == null || adList.isEmpty()) {
                    SdkUtils.loadFailed(1, "广告数据为空", callback);
                    return;
                }
                // Example: a first ad with ECPM 200 gives loadSuccess(200); any further ads in the
                // list are ignored.
                callback.loadSuccess(adList.get(0).getECPM());
            }
        });
    }
}
