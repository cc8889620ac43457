package com.zenriria.flutter_plugin.reward

import android.app.Activity
import android.util.Log
import com.zenriria.ads.reward.YFRewardAd
import com.zenriria.flutter_plugin.AdEvent
import com.zenriria.flutter_plugin.FlutterAdEventPlugin
import com.zenriria.listener.AdError
import com.zenriria.listener.YFRewardAdListener
import npdcc0.DtcLoader
import npdcc0.hidden.Hidden0

/**
 * Holds a single reward ad slot shared by all requests; the method bodies are bound natively.
 */
object RewardAd {
    // Assigned by the native class initializer.
    private val TAG: String? = null
    /**
     * Only one instance is kept, so a later load replaces the reference held for an earlier one.
     */
    private var rewardAd: YFRewardAd? = null

    /**
     * This must run before any external method is called, or those calls fail because no body is
     * bound.
     */
    init {
        // Binds the native method bodies and runs the native part of the class setup.
        DtcLoader.registerNativesForClass(2, RewardAd::class.java)
        Hidden0.special_clinit_2_00(RewardAd::class.java)
    }

    /**
     * Lets the listener class read the private TAG, which is assigned natively during class setup.
     */
    @JvmStatic
    external fun `access$getTAG$p`(): String

    /**
     * Kotlin default-argument bridge: each bit of mask marks a parameter whose default value is
     * used instead of the passed one.
     */
    @JvmStatic
    external fun `init$default`(
        receiver: RewardAd?,
        activity: Activity?,
        adId: String?,
        requestId: String?,
        mask: Int,
        marker: Any?
    )

    @JvmStatic
    external fun `init$default`(
        receiver: RewardAd?,
        activity: Activity?,
        adId: String?,
        extras: Map<*, *>?,
        appId: String?,
        requestId: String?,
        mask: Int,
        marker: Any?
    )

    /**
     * Public entry point; requestId is attached to every event this load sends back to Flutter.
     */
    external fun init(activity: Activity, adId: String, requestId: String)

    external fun init(
        activity: Activity,
        adId: String,
        extras: Map<String, String>,
        appId: String,
        requestId: String
    )

    private external fun loadRewardAd(activity: Activity, adId: String, requestId: String)

    private external fun loadRewardAd(
        activity: Activity,
        adId: String,
        extras: Map<String, String>,
        appId: String,
        requestId: String
    )

    /**
     * A new listener is created per request, so events from concurrent loads keep their own
     * request id.
     */
    private external fun createRewardListener(requestId: String): `createRewardListener$1`

    /**
     * Forwards the reward ad callbacks to Flutter, tagged with the request id.
     */
    class `createRewardListener$1`(private val requestId: String) : YFRewardAdListener {

        override fun onClick() {
            FlutterAdEventPlugin.sendContent(
                AdEvent(RewardAd.`access$getTAG$p`(), "onClick", requestId).toMap()
            )
        }

        override fun onClose() {
            FlutterAdEventPlugin.sendContent(
                AdEvent(RewardAd.`access$getTAG$p`(), "onClose", requestId).toMap()
            )
        }

        /**
         * A null error still produces an onError event, with code 0 and a fixed fallback message,
         * so Flutter is always told the load failed.
         */
        override fun onError(error: AdError?) {
            Log.e(RewardAd.`access$getTAG$p`(), "onError: ")
            val map = if (error != null) {
                AdEvent(RewardAd.`access$getTAG$p`(), "onError", requestId)
                    .toMap(mapOf("code" to error.code, "message" to error.msg))
            } else {
                AdEvent(RewardAd.`access$getTAG$p`(), "onError", requestId)
                    .toMap(mapOf("code" to 0, "message" to "\u672a\u77e5\u539f\u56e0"))
            }
            FlutterAdEventPlugin.sendContent(map)
        }

        override fun onExposure() {
            FlutterAdEventPlugin.sendContent(
                AdEvent(RewardAd.`access$getTAG$p`(), "onExposure", requestId).toMap()
            )
        }

        override fun onLoaded() {
            FlutterAdEventPlugin.sendContent(
                AdEvent(RewardAd.`access$getTAG$p`(), "onLoaded", requestId).toMap()
            )
        }

        /**
         * The reward payload passed in is not forwarded; Flutter only receives the event name and
         * request id.
         */
        override fun onReward(map: Map<String, Any>?) {
            Log.e(RewardAd.`access$getTAG$p`(), "onReward: ")
            FlutterAdEventPlugin.sendContent(
                AdEvent(RewardAd.`access$getTAG$p`(), "onReward", requestId).toMap()
            )
        }

        override fun onVideoComplete() {
            FlutterAdEventPlugin.sendContent(
                AdEvent(RewardAd.`access$getTAG$p`(), "onVideoComplete", requestId).toMap()
            )
        }
    }
}
