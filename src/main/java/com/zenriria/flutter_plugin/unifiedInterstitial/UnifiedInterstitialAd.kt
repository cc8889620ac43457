package com.zenriria.flutter_plugin.unifiedInterstitial

import android.app.Activity
import com.zenriria.ads.interstitial.YFInterstitialAd
import com.zenriria.flutter_plugin.AdEvent
import com.zenriria.flutter_plugin.FlutterAdEventPlugin
import com.zenriria.listener.AdError
import com.zenriria.listener.YFInterstitialAdListener
import npdcc0.DtcLoader
import npdcc0.hidden.Hidden0

/**
 * Holds a single interstitial ad slot shared by all requests; method bodies are bound natively.
 */
object UnifiedInterstitialAd {
    // Assigned by the native class initializer.
    private val TAG: String? = null
    /**
     * Only the most recent interstitial is referenced, so a new load replaces the previous one.
     */
    private var halfUnifiedInterstitial: YFInterstitialAd? = null

    /**
     * Must complete before any external method is used, since those methods have no body until
     * registration.
     */
    init {
        // Binds the native method bodies and runs the native part of the class setup.
        DtcLoader.registerNativesForClass(4, UnifiedInterstitialAd::class.java)
        Hidden0.special_clinit_4_00(UnifiedInterstitialAd::class.java)
    }

    /**
     * Gives the listener access to the private TAG, which is set natively during class setup.
     */
    @JvmStatic
    external fun `access$getTAG$p`(): String

    /**
     * Kotlin default-argument bridge; set bits in mask select which parameters take their default
     * values.
     */
    @JvmStatic
    external fun `init$default`(
        receiver: UnifiedInterstitialAd?,
        activity: Activity?,
        adId: String?,
        requestId: String?,
        mask: Int,
        marker: Any?
    )

    external fun init(activity: Activity, adId: String, requestId: String)

    /**
     * 创建插屏广告监听器
     */
    private external fun createInterstitialListener(requestId: String): `createInterstitialListener$1`

    /**
     * 加载广告的核心方法
     */
    private external fun loadAd(activity: Activity, adId: String, requestId: String)

    /**
     * Forwards the interstitial ad callbacks to Flutter, tagged with the request id.
     */
    class `createInterstitialListener$1`(private val requestId: String) : YFInterstitialAdListener {

        override fun onClick() {
            FlutterAdEventPlugin.sendContent(
                AdEvent(UnifiedInterstitialAd.`access$getTAG$p`(), "onClick", requestId).toMap()
            )
        }

        override fun onClose() {
            FlutterAdEventPlugin.sendContent(
                AdEvent(UnifiedInterstitialAd.`access$getTAG$p`(), "onClose", requestId).toMap()
            )
        }

        // A null error is reported with code 0 and a fixed fallback message, so the Dart side
        // always gets an onError event.
        override fun onError(error: AdError?) {
            val map = if (error != null) {
                AdEvent(UnifiedInterstitialAd.`access$getTAG$p`(), "onError", requestId)
                    .toMap(mapOf("code" to error.code, "message" to error.msg))
            } else {
                AdEvent(UnifiedInterstitialAd.`access$getTAG$p`(), "onError", requestId)
                    .toMap(mapOf("code" to 0, "message" to "\u672a\u77e5\u539f\u56e0"))
            }
            FlutterAdEventPlugin.sendContent(map)
        }

        override fun onExposure() {
            FlutterAdEventPlugin.sendContent(
                AdEvent(UnifiedInterstitialAd.`access$getTAG$p`(), "onExposure", requestId).toMap()
            )
        }

        override fun onLoaded() {
            FlutterAdEventPlugin.sendContent(
                AdEvent(UnifiedInterstitialAd.`access$getTAG$p`(), "onLoaded", requestId).toMap()
            )
        }
    }
}
