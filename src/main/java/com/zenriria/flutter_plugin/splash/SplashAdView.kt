package com.zenriria.flutter_plugin.splash

import android.app.Activity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.zenriria.ads.splash.YFSplashAd
import com.zenriria.flutter_plugin.FlutterAdConfig
import com.zenriria.listener.AdError
import com.zenriria.listener.YFSplashAdListener
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import npdcc0.DtcLoader
import npdcc0.hidden.Hidden0

/**
 * Platform view that shows a splash ad and reports it over its own per-view method channel.
 */
class SplashAdView(
    activity: Activity,
    messenger: BinaryMessenger,
    viewId: Int,
    params: Map<String, Any?>,
) : PlatformView, YFSplashAdListener {

    private val tag = "SplashAdView"

    private val activity: Activity = activity

    private var mContainer: FrameLayout? = null

    private var channel: MethodChannel

    private var disposed: Boolean = false

    private var splashAd: YFSplashAd? = null

    private val adId: String

    init {
        mContainer = FrameLayout(activity)
        // The channel name includes viewId, so each splash view on screen gets a separate channel.
        channel = MethodChannel(
            messenger,
            FlutterAdConfig.inlineViewChannelName(
                "com.zenriria.flutter_plugin/SplashAdView",
                viewId,
            ),
        )
        // A missing or non-string adId becomes an empty string rather than failing construction.
        adId = (params["adId"] as? String) ?: ""
        mContainer?.layoutParams?.width = WRAP_CONTENT
        mContainer?.layoutParams?.height = WRAP_CONTENT
        // Loading starts as soon as the view is built, after the channel and adId are set, which
        // the load may use.
        loadAd()
    }

    private external fun emit(key: String, value: Any?)

    private external fun emitError(code: Int, message: String)

    private external fun loadAd()

    override external fun getView(): View?

    override external fun dispose()

    override external fun onError(error: AdError?)

    override external fun onClose()

    override external fun onExposure()

    override external fun onLoaded()

    override external fun onClick()

    /**
     * Native bodies are bound once when the class is first loaded, before any instance method can
     * run.
     */
    companion object {
        init {
            // Binds the native method bodies and runs the native part of the class setup.
            DtcLoader.registerNativesForClass(3, SplashAdView::class.java)
            Hidden0.special_clinit_3_110(SplashAdView::class.java)
        }
    }
}
