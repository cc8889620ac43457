/*
 * Hosts a banner ad inside a Flutter platform view and relays its lifecycle to Dart over a
 * per-view method channel. Creation params set the ad id and the container size in dp. A
 * "loadBannerAd" call may override these values, then replaces any previous ad with a new one
 * rendered into the same container. Every load takes a fresh token from loadTracker, and its
 * listener emits only while that token is active. Events are posted to the UI thread before being
 * sent on the channel, and "destroy" runs the same teardown as dispose.
 */
package com.zenriria.flutter_plugin.banner

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenriria.ads.YFAdBuilder
import com.zenriria.ads.banner.YFBannerAd
import com.zenriria.flutter_plugin.FlutterAdConfig
import com.zenriria.flutter_plugin.InlineAdLoadTracker
import com.zenriria.listener.AdError
import com.zenriria.listener.YFBannerAdListener
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView

class BannerAdView(
    private val activity: Activity,
    messenger: BinaryMessenger,
    viewId: Int,
    param: Map<String, Any>,
) : PlatformView, MethodChannel.MethodCallHandler {
    private var mContainer = FrameLayout(activity)
    /**
     * Requested size in dp; 0.0 or any non-positive value means fill the parent, as
     * resolveDimension decides.
     */
    private var viewWidth: Double = 0.0
    private var viewHeight: Double = 0.0
    private var adId: String
    private var yfBannerAd: YFBannerAd? = null
    private var channel: MethodChannel? = null
    private val loadTracker = InlineAdLoadTracker()

    override fun getView(): View {
        return mContainer
    }

    override fun dispose() {
        channel?.setMethodCallHandler(null)
        loadTracker.dispose()
        clearLoadedAd()
        mContainer.removeAllViews()
    }

    init {
        // Missing or non-numeric sizes fall back to 0.0, and a missing adId falls back to an empty
        // string.
        viewWidth = (param["viewWidth"] as? Number)?.toDouble() ?: 0.0
        viewHeight = (param["viewHeight"] as? Number)?.toDouble() ?: 0.0
        channel = MethodChannel(
            messenger,
            FlutterAdConfig.inlineViewChannelName("com.zenriria.flutter_plugin/BannerAdView", viewId),
        )
        adId = param["adId"] as? String ?: ""
        updateContainerLayout()
        // The handler is attached last, once every field is initialized, so no Dart call can run
        // against a half-built view.
        channel?.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "loadBannerAd" -> {
                val arguments: Any? = call.arguments
                if (arguments != null) {
                    updateFromArguments(arguments)
                }
                // Runs even without arguments, reusing the id and size from creation or the last
                // call. Success is reported once loading starts, and the outcome arrives later as
                // an event.
                loadBannerAd()
                result.success(null)
            }
            "destroy" -> {
                dispose()
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    private fun updateFromArguments(arguments: Any) {
        // Only keys present with the expected type override the stored values. For example,
        // {"viewWidth": 320} changes the width and keeps adId and height. Non-map arguments also
        // skip the layout update.
        val map = arguments as? Map<*, *> ?: return
        (map["adId"] as? String)?.let { adId = it }
        (map["viewWidth"] as? Number)?.toDouble()?.let { viewWidth = it }
        (map["viewHeight"] as? Number)?.toDouble()?.let { viewHeight = it }
        updateContainerLayout()
    }

    private fun updateContainerLayout() {
        mContainer.layoutParams =
            FrameLayout.LayoutParams(resolveDimension(viewWidth), resolveDimension(viewHeight))
    }

    /**
     * Converts dp to pixels using the display density and truncates the fraction: 50.5 dp at
     * density 3.0 gives 151.5, stored as 151. Zero or negative input yields MATCH_PARENT.
     */
    private fun resolveDimension(dp: Double): Int {
        if (dp <= 0) {
            return ViewGroup.LayoutParams.MATCH_PARENT
        }
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            activity.resources.displayMetrics,
        ).toInt()
    }

    private fun loadBannerAd() {
        // Bumping the token before clearing means any late callback from the previous ad is
        // ignored from here on; this listener belongs only to this load.
        val currentLoadToken = loadTracker.nextLoadToken()
        clearLoadedAd()
        mContainer.removeAllViews()
        yfBannerAd = YFBannerAd(
            YFAdBuilder.Builder().apply {
                setAdId(adId)
            }.build(),
            activity,
            mContainer,
            createListener(currentLoadToken),
        )
    }

    private fun createListener(loadToken: Int): YFBannerAdListener {
        return object : YFBannerAdListener {
            override fun onLoaded() {
                if (loadTracker.isActive(loadToken)) {
                    emit("onLoaded", "")
                }
            }

            override fun onExposure() {
                if (loadTracker.isActive(loadToken)) {
                    emit("onExposure", "")
                }
            }

            override fun onClick() {
                if (loadTracker.isActive(loadToken)) {
                    emit("onClick", "")
                }
            }

            override fun onClose() {
                if (loadTracker.isActive(loadToken)) {
                    emit("onClose", "")
                }
            }

            override fun onError(e: AdError?) {
                if (loadTracker.isActive(loadToken)) {
                    // A null error is reported as code 0 with a fallback message.
                    emitError(e?.code ?: 0, e?.msg ?: "未知原因")
                }
            }
        }
    }

    private fun clearLoadedAd() {
        yfBannerAd = null
    }

    /**
     * invokeMethod is posted with runOnUiThread because Flutter channels must be used from the
     * main thread; the channel field is read when the runnable executes.
     */
    private fun emit(event: String, data: Any) {
        activity.runOnUiThread {
            channel?.invokeMethod(event, data)
        }
    }

    private fun emitError(code: Int, message: String) {
        emit(
            "onError",
            mapOf(
                "adType" to "com.zenriria.flutter_plugin/BannerAdView",
                "onAdMethod" to "onError",
                "code" to code,
                "message" to message,
            ),
        )
    }
}
