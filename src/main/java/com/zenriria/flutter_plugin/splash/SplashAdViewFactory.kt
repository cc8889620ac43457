/*
 * Creates SplashAdView platform views for Flutter: each call converts the creation arguments into
 * a parameter map, resolves the Activity behind the given context, and passes both with the
 * messenger and view id to a new SplashAdView.
 */
package com.zenriria.flutter_plugin.splash

import android.content.Context
import com.zenriria.flutter_plugin.ActivityProvider
import com.zenriria.flutter_plugin.PlatformViewCreationParamsKt.asCreationParams
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class SplashAdViewFactory(
    private val messenger: BinaryMessenger,
    private val activityProvider: ActivityProvider,
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        val map = asCreationParams(args)
        // With no Activity available the call throws instead of returning a view.
        val activity = activityProvider.resolve(context)
            ?: throw IllegalStateException("Activity is required to create SplashAdView")
        return SplashAdView(activity, messenger, viewId, map)
    }
}
