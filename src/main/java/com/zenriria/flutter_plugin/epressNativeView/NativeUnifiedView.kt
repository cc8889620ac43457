/*
 * The view is its own ad listener and has no load token, so each callback is forwarded as it
 * arrives. The channel gets no method call handler, leaving Dart unable to reload or destroy it
 * through calls. onError alone posts to the UI thread before sending; the other events call
 * invokeMethod directly.
 */
package com.zenriria.flutter_plugin.epressNativeView

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenriria.ads.YFAdBuilder
import com.zenriria.ads.nativeUnified.YFNativeUnified
import com.zenriria.flutter_plugin.FlutterAdConfig
import com.zenriria.listener.AdError
import com.zenriria.listener.YFNativeUnifiedADListener
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import kotlin.properties.Delegates

/**
 * Native unified ad view that loads immediately on construction and forwards SDK callbacks over its
 * own per-viewId channel.
 */
class NativeUnifiedView : PlatformView, YFNativeUnifiedADListener {
    private var mContainer: FrameLayout? = null

    private val TAG = "NativeUnifiedAdView"
    private var nativeUnifiedAD: YFNativeUnified? = null
    private var channel: MethodChannel? = null
    /**
     * Delegates.notNull throws if adId is read before assignment; the constructor assigns it
     * before loadAd reads it.
     */
    private var adId: String by Delegates.notNull()
    var activity: Activity

    constructor(
        activity: Activity,
        messenger: BinaryMessenger?,
        viewId: Int,
        params: Map<String, Any>
    ) {
        this.activity = activity
        mContainer = FrameLayout(this.activity)
        // Full width, with height wrapping the ad's content.
        mContainer?.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // params must hold a String under adId; a missing or non-string value throws here and the
        // view is never created.
        adId = params["adId"] as String
        // With a null messenger there is no channel, and the channel?. calls silently drop every
        // event.
        channel =
            if (messenger != null) MethodChannel(
                messenger,
                FlutterAdConfig.inlineViewChannelName("com.zenriria.flutter_plugin/NativeUnifiedAdView", viewId),
            ) else null
        loadAd()
    }

    ///加载广告
    private fun loadAd() {
        val builder = YFAdBuilder.Builder()
            .setAdId(adId)
            .build()
        // The SDK object receives the container to render into and this view as its listener.
        nativeUnifiedAD =
            YFNativeUnified(builder, activity, mContainer, this)
    }


    /**
     * Clears the container and releases nativeUnifiedAD's loaded ad.
     */
    override fun dispose() {
        mContainer?.removeAllViews()
        nativeUnifiedAD?.recycle()
    }

    override fun getView(): View {
        // mContainer is set in the constructor and never reset to null in this class, so the
        // assertion holds.
        return mContainer!!
    }


    override fun onClick() {
        channel?.invokeMethod("onClick", "")
    }

    override fun onClose() {
        channel?.invokeMethod("onClose", "")
    }

    override fun onError(error: AdError?) {
        // The error is sent on the main thread; a null error is reported as code 0 with a
        // fallback message.
        activity.runOnUiThread {
            if (error != null) {
                val map = linkedMapOf<String, Any>(
                    "adType" to TAG,
                    "onAdMethod" to "onError",
                    "code" to error.code,
                    "message" to error.msg
                )
                channel?.invokeMethod("onError", map)
            } else {
                val map = linkedMapOf<String, Any>(
                    "adType" to TAG,
                    "onAdMethod" to "onError",
                    "code" to 0,
                    "message" to "未知原因"
                )
                channel?.invokeMethod("onError", map)
            }
        }
    }

    override fun onExposure() {
        channel?.invokeMethod("onExposure", "")
    }

    override fun onLoaded() {
        channel?.invokeMethod("onLoaded", "")
    }


}
