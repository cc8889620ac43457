/*
 * Builds the native unified ad platform view for Flutter: each create call turns the raw creation
 * arguments into a parameter map, finds the hosting Activity through the shared provider, and
 * hands both, with the messenger and view id, to a new NativeUnifiedView.
 */
package com.zenriria.flutter_plugin.epressNativeView

import android.content.Context
import com.zenriria.flutter_plugin.ActivityProvider
import com.zenriria.flutter_plugin.PlatformViewCreationParamsKt.asCreationParams
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class NativeUnifiedViewFactory(
    private val messenger: BinaryMessenger,
    private val activityProvider: ActivityProvider,
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        val params = asCreationParams(args)
        // Creation throws when no Activity can be resolved from the given context, because
        // NativeUnifiedView is built on an Activity, not a plain Context.
        val activity = activityProvider.resolve(context)
            ?: throw IllegalStateException("Activity is required to create NativeUnifiedAdView")
        return NativeUnifiedView(activity, messenger, viewId, params)
    }
}
