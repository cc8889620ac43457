/*
 * Builds a BannerAdView for each Flutter platform view request, decoding creation arguments with
 * the standard message codec and asCreationParams. The view needs a real Activity. When
 * activityProvider.resolve returns null for the given context, creation fails with
 * IllegalStateException instead of producing a view.
 */
package com.zenriria.flutter_plugin.banner

import android.content.Context
import com.zenriria.flutter_plugin.ActivityProvider
import com.zenriria.flutter_plugin.PlatformViewCreationParamsKt.asCreationParams
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class BannerAdViewFactory(
    private val messenger: BinaryMessenger,
    private val activityProvider: ActivityProvider,
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        val params = asCreationParams(args)
        val activity = activityProvider.resolve(context)
            ?: throw IllegalStateException("Activity is required to create BannerAdView")
        return BannerAdView(activity, messenger, viewId, params)
    }
}
