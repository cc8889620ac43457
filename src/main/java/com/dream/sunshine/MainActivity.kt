/*
 * When the engine is configured, the activity adds the ad plugin, answers the multicast channel
 * with CallbackDispatcher, and wires one CameraScanner to the scanner channel. Dart's "start" and
 * "stop" calls drive the scanner, which sends its "error", "torchState", "zoomScaleState" and
 * "barcode" events back to Dart over that same channel.
 */
package com.dream.sunshine

import android.net.wifi.WifiManager
import androidx.camera.camera2.internal.compat.workaround.CallbackDispatcher
import camera.plugin.CameraScanner
import com.zenriria.flutter_plugin.FlutterAdEventPlugin
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import settings.DetectionSpeed

/**
 * The app's activity: its Flutter engine runs the ad plugin, the multicast-lock channel and the barcode scanner's
 * channel.
 */
class MainActivity : FlutterActivity() {
    /** The Wi-Fi multicast lock that the multicast channel acquires and releases. */
    var multicastLock: WifiManager.MulticastLock? = null

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.plugins.add(FlutterAdEventPlugin())
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        // CallbackDispatcher answers "acquireMulticastLock" and "releaseMulticastLock"; the kind is not read by that handler.
        MethodChannel(messenger, MULTICAST_CHANNEL).setMethodCallHandler(CallbackDispatcher(this, 24))
        val scannerChannel = MethodChannel(messenger, SCANNER_CHANNEL)
        // One scanner serves every call on the channel, and its three callbacks each forward to
        // Dart under their own method name.
        val scanner = CameraScanner(
            this,
            flutterEngine.renderer,
            { scannerChannel.invokeMethod("error", it) },
            { scannerChannel.invokeMethod("torchState", it) },
            { scannerChannel.invokeMethod("zoomScaleState", it) },
        )
        scannerChannel.setMethodCallHandler { call, result ->
            when (call.method) {
                "start" -> {
                    // A missing speed falls back to NORMAL, but a name that is not a
                    // DetectionSpeed constant makes valueOf throw IllegalArgumentException before
                    // start runs.
                    val speed = DetectionSpeed.valueOf(call.argument<String>("speed") ?: "NORMAL")
                    // Any Number is accepted, so a Dart double such as 250.9 becomes 250; a
                    // missing value gives 250, matching CameraScanner's default.
                    val timeout = call.argument<Number>("timeout")?.toLong() ?: 250L
                    // The reply is the preview's texture id, and each frame's encoded barcodes
                    // later reach Dart as "barcode" calls.
                    result.success(scanner.start(speed, timeout) { scannerChannel.invokeMethod("barcode", it) })
                }
                "stop" -> {
                    // stop() drops the result callback and releases the texture, so a later
                    // "start" creates a new texture.
                    scanner.stop()
                    result.success(null)
                }
                else -> result.notImplemented()
            }
        }
    }

    companion object {
        /**
         * Dart must open channels with these exact names for its calls to arrive here.
         */
        const val MULTICAST_CHANNEL = "com.dream.sunshine/multicast"
        const val SCANNER_CHANNEL = "com.dream.sunshine/scanner"
    }
}
