/*
 * Shows a splash ad inside a Flutter platform view and reports its lifecycle over a per-view
 * method channel. Construction creates a wrap-content FrameLayout, opens a channel named from a
 * fixed prefix and the view id, and reads adId from the creation params. It then builds the
 * YFSplashAd into that container with this view as its listener. Each SDK callback goes through
 * emit, which posts to the UI thread and drops the message once dispose has set the disposed flag.
 */
package com.zenriria.flutter_plugin.splash

import android.app.Activity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.zenriria.ads.YFAdBuilder
import com.zenriria.ads.splash.YFSplashAd
import com.zenriria.flutter_plugin.FlutterAdConfig
import com.zenriria.listener.AdError
import com.zenriria.listener.YFSplashAdListener
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView

class SplashAdView(
    private val activity: Activity,
    messenger: BinaryMessenger,
    viewId: Int,
    params: Map<String, Any?>,
) : PlatformView, YFSplashAdListener {

    private val tag = "SplashAdView"

    private var mContainer: FrameLayout? = null

    private var channel: MethodChannel

    private var disposed: Boolean = false

    private var splashAd: YFSplashAd? = null

    private val adId: String

    init {
        mContainer = FrameLayout(activity)
        channel = MethodChannel(
            messenger,
            FlutterAdConfig.inlineViewChannelName(
                "com.zenriria.flutter_plugin/SplashAdView",
                viewId,
            ),
        )
        // A missing or non-string adId becomes an empty string rather than failing construction.
        adId = (params["adId"] as? String) ?: ""
        mContainer?.layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        // Must run last, since loadAd uses adId and the container set above and needs the
        // container to be non-null.
        loadAd()
    }

    private fun emit(key: String, value: Any?) {
        // SDK callbacks may arrive off the main thread; nothing is sent once the view is disposed.
        activity.runOnUiThread {
            if (!disposed) {
                channel.invokeMethod(key, value)
            }
        }
    }

    private fun emitError(code: Int, message: String) {
        emit(
            "onError",
            mapOf(
                "adType" to "com.zenriria.flutter_plugin/SplashAdView",
                "onAdMethod" to "onError",
                "code" to code,
                "message" to message,
            ),
        )
    }

    // The ad loads and shows itself in the container from its constructor.
    private fun loadAd() {
        splashAd = YFSplashAd(YFAdBuilder.Builder().setAdId(adId).build(), activity, mContainer!!, this)
    }

    override fun getView(): View? = mContainer

    override fun dispose() {
        // Setting the flag first makes any emit already queued on the UI thread skip its send.
        disposed = true
        splashAd = null
        mContainer?.removeAllViews()
    }

    // A null error is still reported, as code 0 with a fallback message.
    override fun onError(error: AdError?) {
        emitError(error?.code ?: 0, error?.msg ?: "未知原因")
    }

    override fun onClose() {
        emit("onClose", "")
    }

    override fun onExposure() {
        emit("onExposure", "")
    }

    override fun onLoaded() {
        emit("onLoaded", "")
    }

    override fun onClick() {
        emit("onClick", "")
    }
}
