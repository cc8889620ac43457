/*
 * Starts reward ads on Flutter's request and relays their callbacks back through the shared event
 * plugin. Either init overload builds an ad config from the ad id and constructs a YFRewardAd with
 * a fresh RewardListener bound to the request id. The richer overload also adds reward extras and
 * a user id. Every listener callback sends an AdEvent map carrying the event name and request id,
 * so Flutter can match each event to the request that caused it.
 */
package com.zenriria.flutter_plugin.reward

import android.app.Activity
import android.util.Log
import com.zenriria.ads.YFAdBuilder
import com.zenriria.ads.reward.YFRewardAd
import com.zenriria.flutter_plugin.AdEvent
import com.zenriria.flutter_plugin.FlutterAdEventPlugin
import com.zenriria.listener.AdError
import com.zenriria.listener.YFRewardAdListener

/**
 * Holds a single reward ad slot shared by all requests.
 */
object RewardAd {
    // Its value is hidden; it stays null.
    private val TAG: String? = null
    /**
     * Overwritten by every init call, so only the most recently built ad is referenced here.
     */
    private var rewardAd: YFRewardAd? = null

    /**
     * Callers that omit requestId get events tagged with an empty request id.
     */
    fun init(activity: Activity, adId: String, requestId: String = "") {
        loadRewardAd(activity, adId, requestId)
    }

    fun init(
        activity: Activity,
        adId: String,
        extras: Map<String, String>,
        appId: String,
        requestId: String = ""
    ) {
        loadRewardAd(activity, adId, extras, appId, requestId)
    }

    // The ad loads and shows itself from its constructor.
    private fun loadRewardAd(activity: Activity, adId: String, requestId: String) {
        rewardAd = YFRewardAd(YFAdBuilder.Builder().setAdId(adId).build(), activity, createRewardListener(requestId))
    }

    // The extras go to the ad as its reward data and appId as its user id.
    private fun loadRewardAd(
        activity: Activity,
        adId: String,
        extras: Map<String, String>,
        appId: String,
        requestId: String
    ) {
        rewardAd = YFRewardAd(
            YFAdBuilder.Builder().setAdId(adId).setRewardExtraData(extras).setUserId(appId).build(),
            activity,
            createRewardListener(requestId),
        )
    }

    /**
     * A new listener is made for each load, so events from overlapping ads keep their own request
     * ids even though the ad field is shared.
     */
    private fun createRewardListener(requestId: String): RewardListener =
        RewardListener(requestId)

    /**
     * Forwards the reward ad callbacks to Flutter, tagged with the request id.
     */
    class RewardListener(private val requestId: String) : YFRewardAdListener {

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

        // A null error still yields an onError event, with code 0 and a fixed fallback message, so
        // Flutter hears of every failure.
        override fun onError(error: AdError?) {
            Log.e(TAG, "onError: ")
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

        // The reward map from the SDK is not forwarded; Flutter receives only the event name and
        // request id.
        override fun onReward(map: Map<String, Any>?) {
            Log.e(TAG, "onReward: ")
            FlutterAdEventPlugin.sendContent(
                AdEvent(TAG, "onReward", requestId).toMap()
            )
        }

        override fun onVideoComplete() {
            FlutterAdEventPlugin.sendContent(
                AdEvent(TAG, "onVideoComplete", requestId).toMap()
            )
        }
    }
}
