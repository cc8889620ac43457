/*
 * Engine attach wires everything together: the four view factories share one ActivityProvider, and
 * this object handles both the method channel and the event channel's stream. Activity attach and
 * detach swap the provider's Activity, which the load calls read before starting an ad. The event
 * sink lives in the companion so that ad code can reach it through the static sendContent. Init
 * answers and events are both posted to the main thread.
 */
package com.zenriria.flutter_plugin

import android.os.Handler
import android.os.Looper
import com.zenriria.AdConfig
import com.zenriria.YFSdk
import com.zenriria.flutter_plugin.banner.BannerAdViewFactory
import com.zenriria.flutter_plugin.epressNativeView.ExpressNativeViewFactory
import com.zenriria.flutter_plugin.epressNativeView.NativeUnifiedViewFactory
import com.zenriria.flutter_plugin.reward.RewardAd
import com.zenriria.flutter_plugin.splash.SplashAdViewFactory
import com.zenriria.flutter_plugin.unifiedInterstitial.UnifiedInterstitialAd
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The plugin's start: registers the four ad views, answers the SDK's init and the reward and
 * interstitial calls, and sends those ads' events to Dart on the event channel.
 */
class FlutterAdEventPlugin : FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler,
    EventChannel.StreamHandler {
    /**
     * Shared by every view factory and by onMethodCall, so all of them see the Activity set at
     * attach time, or null after detach.
     */
    private val activityProvider = ActivityProvider()
    private lateinit var binding: FlutterPlugin.FlutterPluginBinding
    private var channel: MethodChannel? = null
    private var eventChannel: EventChannel? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Stored before the method channel gets its handler below, so initSdk can read the
        // application context on any call.
        this.binding = binding
        val messenger = binding.binaryMessenger
        val registry = binding.platformViewRegistry
        registry.registerViewFactory(BANNER_VIEW, BannerAdViewFactory(messenger, activityProvider))
        registry.registerViewFactory(NATIVE_EXPRESS_VIEW, ExpressNativeViewFactory(messenger, activityProvider))
        registry.registerViewFactory(NATIVE_UNIFIED_VIEW, NativeUnifiedViewFactory(messenger, activityProvider))
        registry.registerViewFactory(SPLASH_VIEW, SplashAdViewFactory(messenger, activityProvider))
        channel = MethodChannel(messenger, METHOD_CHANNEL).also { it.setMethodCallHandler(this) }
        // Until Dart listens, onListen has not run, and events passed to sendContent are dropped.
        eventChannel = EventChannel(messenger, EVENT_CHANNEL).also { it.setStreamHandler(this) }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        eventChannel?.setStreamHandler(null)
        channel = null
        eventChannel = null
        // The sink lives in the companion, so clearing it here makes later sendContent posts drop
        // their events.
        eventSink = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityProvider.setCurrentActivity(binding.activity)
    }

    override fun onDetachedFromActivity() {
        activityProvider.setCurrentActivity(null)
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "init" -> initSdk(call.argument<String>("appId") ?: "", result)
            "loadRewardAd", "loadInterstitialAd" -> {
                // Both ad loads need a live Activity. Without one, Dart gets a no_activity error
                // and no ad is requested.
                val activity = activityProvider.currentActivity
                if (activity == null) {
                    result.error("no_activity", "An Activity is required to show the ad", null)
                    return
                }
                // Missing adId or requestId arguments become empty strings rather than failing the
                // call.
                val adId = call.argument<String>("adId") ?: ""
                val requestId = call.argument<String>("requestId") ?: ""
                val extras = call.argument<Map<String, String>>("extras")
                // Interstitials ignore extras. A reward load with extras also passes appId, which
                // is empty when absent.
                if (call.method == "loadInterstitialAd") {
                    UnifiedInterstitialAd.init(activity, adId, requestId)
                } else if (extras == null) {
                    RewardAd.init(activity, adId, requestId)
                } else {
                    RewardAd.init(activity, adId, extras, call.argument<String>("appId") ?: "", requestId)
                }
                // Answers as soon as the load has been started; what becomes of the ad is not part
                // of this reply.
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    /** The SDK may report a failure more than once (a late timeout); Dart gets the first answer only. */
    private fun initSdk(appId: String, result: MethodChannel.Result) {
        // Lets only the first of success or fail answer, even across threads, since a Result may
        // be answered only once.
        val answered = AtomicBoolean(false)
        YFSdk.initSdk(binding.applicationContext, AdConfig.Builder().appId(appId).build(), object : YFSdk.InitCallback {
            override fun success() {
                if (answered.compareAndSet(false, true)) {
                    // Posted to the main thread because the callback's thread is not fixed and the
                    // Result is answered there.
                    mainHandler.post { result.success(true) }
                }
            }

            override fun fail(errCode: Int, errMsg: String?) {
                if (answered.compareAndSet(false, true)) {
                    mainHandler.post { result.error(errCode.toString(), errMsg, null) }
                }
            }
        })
    }

    companion object {
        const val METHOD_CHANNEL = "com.zenriria.flutter_plugin"
        const val EVENT_CHANNEL = "com.zenriria.flutter_plugin/events"
        const val BANNER_VIEW = "com.zenriria.flutter_plugin/BannerAdView"
        const val NATIVE_EXPRESS_VIEW = "com.zenriria.flutter_plugin/NativeExpressAdView"
        const val NATIVE_UNIFIED_VIEW = "com.zenriria.flutter_plugin/NativeUnifiedAdView"
        const val SPLASH_VIEW = "com.zenriria.flutter_plugin/SplashAdView"

        private val mainHandler = Handler(Looper.getMainLooper())

        @Volatile
        private var eventSink: EventChannel.EventSink? = null

        /** Sends one reward or interstitial event to Dart; nothing is sent while Dart doesn't listen. */
        @JvmStatic
        fun sendContent(content: Map<String, Any?>) {
            // The sink is read when the post runs, not when sendContent is called.
            mainHandler.post { eventSink?.success(content) }
        }
    }
}
