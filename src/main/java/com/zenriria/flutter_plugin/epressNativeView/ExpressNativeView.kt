/*
 * Shows a native express ad in a Flutter platform view and reports its callbacks to Dart on a
 * channel named from a base name and the viewId. Sizing and ad id come from creation params, and
 * each "loadAd" call may override them before a new ad is created in the container. Each load
 * takes a token from loadTracker, and its listener forwards an event only while loadTracker
 * reports that token active. "destroy" and dispose share one teardown: the handler is detached,
 * the tracker disposed, the ad reference dropped and the container emptied.
 */
package com.zenriria.flutter_plugin.epressNativeView

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenriria.ads.YFAdBuilder
import com.zenriria.ads.nativeExpress.YFNativeExpressAd
import com.zenriria.flutter_plugin.FlutterAdConfig
import com.zenriria.flutter_plugin.InlineAdLoadTracker
import com.zenriria.listener.AdError
import com.zenriria.listener.YFNativeAdListener
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView

class ExpressNativeView(
    private val activity: Activity,
    messenger: BinaryMessenger,
    viewId: Int,
    param: Map<String, Any>,
) : PlatformView, MethodChannel.MethodCallHandler {

    private var nativeAd: YFNativeExpressAd? = null
    private var mContainer = FrameLayout(activity)
    private var channel: MethodChannel? = null
    private val tag = "ExpressNativeView"
    private val loadTracker = InlineAdLoadTracker()
    private var adId: String
    /**
     * Width and height in dp. The init block assigns both, and values at or below zero resolve to
     * MATCH_PARENT.
     */
    private var viewWidth: Double
    private var viewHeight: Double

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
        channel = MethodChannel(
            messenger,
            FlutterAdConfig.inlineViewChannelName("com.zenriria.flutter_plugin/NativeExpressAdView", viewId),
        )
        // Absent or mistyped values default to an empty adId and 0.0 sizes rather than failing
        // construction.
        adId = param["adId"] as? String ?: ""
        viewWidth = (param["viewWidth"] as? Number)?.toDouble() ?: 0.0
        viewHeight = (param["viewHeight"] as? Number)?.toDouble() ?: 0.0
        updateContainerLayout()
        channel?.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "loadAd" -> {
                val arguments: Any? = call.arguments
                if (arguments != null) {
                    updateFromArguments(arguments)
                }
                // Loading proceeds even when arguments are null, using the previously stored id
                // and size; result.success only acknowledges the request.
                loadAd()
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
        // Arguments that are not a map are ignored and leave the layout untouched. Within a map,
        // each of adId, viewWidth and viewHeight is replaced only if present with the right type.
        val params = arguments as? Map<*, *> ?: return
        (params["adId"] as? String)?.let { adId = it }
        (params["viewWidth"] as? Number)?.toDouble()?.let { viewWidth = it }
        (params["viewHeight"] as? Number)?.toDouble()?.let { viewHeight = it }
        updateContainerLayout()
    }

    private fun updateContainerLayout() {
        mContainer.layoutParams =
            FrameLayout.LayoutParams(resolveDimension(viewWidth), resolveDimension(viewHeight))
    }

    /**
     * For example, 300 dp at density 2.0 becomes 600 px, and 0 dp becomes MATCH_PARENT, which the
     * container then uses for that axis.
     */
    private fun resolveDimension(dp: Double): Int {
        if (dp <= 0) return ViewGroup.LayoutParams.MATCH_PARENT
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            activity.resources.displayMetrics,
        ).toInt()
    }

    ///加载广告
    private fun loadAd() {
        // A new token per load ties the listener created below to this load only.
        val loadToken = loadTracker.nextLoadToken()
        // Drops the previous ad before replacing it, so only one ad is attached to the
        // container at a time.
        clearLoadedAd()
        mContainer.removeAllViews()
        nativeAd = YFNativeExpressAd(
            YFAdBuilder.Builder().apply {
                setAdId(adId)
            }.build(),
            activity,
            mContainer,
            createListener(loadToken),
        )
    }

    private fun createListener(loadToken: Int): YFNativeAdListener {
        return object : YFNativeAdListener {
            override fun onExposure() {
                if (loadTracker.isActive(loadToken)) {
                    emit("onExposure", "")
                }
            }

            override fun onClose() {
                if (loadTracker.isActive(loadToken)) {
                    emit("onClose", "")
                }
            }

            override fun onClick() {
                if (loadTracker.isActive(loadToken)) {
                    emit("onClick", "")
                }
            }

            override fun onError(e: AdError?) {
                if (loadTracker.isActive(loadToken)) {
                    // A null AdError becomes code 0 with the fallback message; a null msg alone
                    // also takes the fallback text.
                    emitError(e?.code ?: 0, e?.msg ?: "未知原因")
                }
            }

            override fun onLoaded() {
                if (loadTracker.isActive(loadToken)) {
                    emit("onLoaded", "")
                }
            }
        }
    }

    private fun clearLoadedAd() {
        nativeAd = null
    }

    /// 回调给前端的数据
    private fun emit(event: String, data: Any) {
        activity.runOnUiThread {
            channel?.invokeMethod(event, data)
        }
    }

    /**
     * Wraps the error as a map with adType set to this view's base channel name, plus onAdMethod,
     * code and message, and sends it through emit.
     */
    private fun emitError(code: Int, message: String) {
        emit(
            "onError",
            mapOf(
                "adType" to "com.zenriria.flutter_plugin/NativeExpressAdView",
                "onAdMethod" to "onError",
                "code" to code,
                "message" to message,
            ),
        )
    }
}
