/*
 * Starts interstitial ads on Flutter's request and relays their callbacks through the shared event
 * plugin. init builds an ad config from the ad id alone and constructs a YFInterstitialAd with a
 * new InterstitialListener bound to the request id. The object keeps only the latest ad, in one
 * field. Each callback sends an AdEvent map with the event name and request id.
 */
package com.zenriria.flutter_plugin.unifiedInterstitial

import android.app.Activity
import com.zenriria.ads.YFAdBuilder
import com.zenriria.ads.interstitial.YFInterstitialAd
import com.zenriria.flutter_plugin.AdEvent
import com.zenriria.flutter_plugin.FlutterAdEventPlugin
import com.zenriria.listener.AdError
import com.zenriria.listener.YFInterstitialAdListener

/**
 * Holds a single interstitial ad slot shared by all requests.
 */
object UnifiedInterstitialAd {
    // Its value is hidden; it stays null.
    private val TAG: String? = null
    /**
     * Replaced on every init, so it references only the most recently started ad.
     */
    private var halfUnifiedInterstitial: YFInterstitialAd? = null

    /**
     * Calls that omit requestId get events tagged with an empty request id, which Flutter cannot
     * tell apart from other such calls.
     */
    fun init(activity: Activity, adId: String, requestId: String = "") {
        loadAd(activity, adId, requestId)
    }

    /**
     * 创建插屏广告监听器
     */
    private fun createInterstitialListener(requestId: String): InterstitialListener =
        InterstitialListener(requestId)

    /**
     * 加载广告的核心方法
     */
    private fun loadAd(activity: Activity, adId: String, requestId: String) {
        // The ad loads and shows itself from its constructor.
        halfUnifiedInterstitial = YFInterstitialAd(
            YFAdBuilder.Builder().setAdId(adId).build(),
            activity,
            createInterstitialListener(requestId),
        )
    }

    /**
     * Forwards the interstitial ad callbacks to Flutter, tagged with the request id.
     */
    class InterstitialListener(private val requestId: String) : YFInterstitialAdListener {

        override fun onClick() {
            FlutterAdEventPlugin.sendContent(
                AdEvent(TAG, "onClick", requestId).toMap()
            )
        }

        override fun onClose() {
            FlutterAdEventPlugin.sendContent(
                AdEvent(TAG, "onClose", requestId).toMap()
            )
        }

        /**
         * A null error is reported as code 0 with a fixed fallback message, the same way the
         * reward listener reports it.
         */
        override fun onError(error: AdError?) {
            val map = if (error != null) {
                AdEvent(TAG, "onError", requestId)
                    .toMap(mapOf("code" to error.code, "message" to error.msg))
            } else {
                AdEvent(TAG, "onError", requestId)
                    .toMap(mapOf("code" to 0, "message" to "\u672a\u77e5\u539f\u56e0"))
            }
            FlutterAdEventPlugin.sendContent(map)
        }

        override fun onExposure() {
            FlutterAdEventPlugin.sendContent(
                AdEvent(TAG, "onExposure", requestId).toMap()
            )
        }

        override fun onLoaded() {
            FlutterAdEventPlugin.sendContent(
                AdEvent(TAG, "onLoaded", requestId).toMap()
            )
        }
    }
}
