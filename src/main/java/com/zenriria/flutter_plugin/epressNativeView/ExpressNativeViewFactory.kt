/*
 * Creates an ExpressNativeView for each platform view of this type, passing the shared messenger
 * and the decoded creation params. It resolves an Activity from the supplied context through
 * activityProvider. If none is found, it throws IllegalStateException, so no view exists without
 * an Activity to host the ad.
 */
package com.zenriria.flutter_plugin.epressNativeView

import android.content.Context
import com.zenriria.flutter_plugin.ActivityProvider
import com.zenriria.flutter_plugin.PlatformViewCreationParamsKt.asCreationParams
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class ExpressNativeViewFactory(
    private val messenger: BinaryMessenger,
    private val activityProvider: ActivityProvider,
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        val params = asCreationParams(args)
        val activity = activityProvider.resolve(context)
            ?: throw IllegalStateException("Activity is required to create NativeExpressAdView")
        return ExpressNativeView(activity, messenger, viewId, params)
    }
}
