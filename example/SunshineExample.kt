// The example: the host's part and Dart's part around MainActivity. Run it with the command in the README.
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.dream.sunshine.MainActivity
import com.zenriria.flutter_plugin.FlutterAdEventPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.AdNetworks
import standin.AdPlatformServer
import standin.AdShows

/**
 * Drives MainActivity under Robolectric in one test. It acts as Dart over the engine's channels
 * and prints every reply, event and host call that reaches that side.
 */
@RunWith(RobolectricTestRunner::class)
class SunshineExample {
    /** What Dart hears, printed as it comes. */
    private class Dart(private val from: String) : MethodChannel.Result, EventChannel.EventSink,
        MethodChannel.MethodCallHandler {
        /**
         * Each callback prints with the name given at construction, so one class serves as reply
         * handler, event sink and channel handler.
         */
        override fun success(result: Any?) = println("Dart <- $from: $result")
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
            println("Dart <- $from: error $errorCode $errorMessage")
        override fun notImplemented() = println("Dart <- $from: not implemented")
        override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) =
            println("Dart <- $from: ${call.method} ${call.arguments}")
    }

    /** Runs the main looper a while, as the app would. */
    private fun run(millis: Long = 1500) {
        // The loop runs by wall-clock time, not by task count, so work posted from other threads
        // during the wait is also drained.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // idle() runs every task queued on the main looper so far; the sleep gives background
            // threads time to post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun main() {
        val server = AdPlatformServer.start()
        System.setProperty("zenriria.server", server.url())
        // The six slot names give ids such as gdt-banner-1, one for each ad kind used below.
        for (slot in listOf("banner", "express", "unified", "splash", "reward", "interstitial")) {
            AdNetworks.setFill("gdt-$slot-1", 300)
        }
        // setup() carries the activity through create, start and resume, so its flutterEngine
        // exists before any channel is opened on it.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val engine = activity.flutterEngine
        val dart = engine.dartExecutor.dartSide
        val plugin = MethodChannel(dart, FlutterAdEventPlugin.METHOD_CHANNEL)
        // Listening with no arguments sends every event the plugin emits to the printing sink
        // named events.
        EventChannel(dart, FlutterAdEventPlugin.EVENT_CHANNEL).listen(null, Dart("events"))

        println("Dart -> init yf_plugin")
        plugin.invokeMethod("init", mapOf("appId" to "yf_plugin"), Dart("init"))
        run()

        val views = listOf(
            Triple(FlutterAdEventPlugin.BANNER_VIEW, "banner-1", "loadBannerAd"),
            Triple(FlutterAdEventPlugin.NATIVE_EXPRESS_VIEW, "express-1", "loadAd"),
            Triple(FlutterAdEventPlugin.NATIVE_UNIFIED_VIEW, "unified-1", null),
            Triple(FlutterAdEventPlugin.SPLASH_VIEW, "splash-1", null),
        )
        // The list index is the view id. For example, the express entry gets id 1 and the channel
        // name NATIVE_EXPRESS_VIEW plus "_1".
        views.forEachIndexed { viewId, (type, adId, load) ->
            val name = "${type}_$viewId"
            // The handler is set before createView, so calls the host makes on this channel while
            // creating the view are already printed.
            MethodChannel(dart, name).setMethodCallHandler(Dart(name))
            println("Dart -> create view $viewId of $type for $adId")
            engine.platformViewsController.createView(type, viewId, mapOf("adId" to adId))
            // The unified and splash entries have no load method and are only created.
            if (load != null) {
                println("Dart -> $name: $load")
                MethodChannel(dart, name).invokeMethod(load, null, Dart("$name $load"))
            }
            run()
            println("(the user clicks the ad)")
            AdShows.click()
            run(100)
        }

        println("Dart -> loadRewardAd reward-1, request r1")
        plugin.invokeMethod("loadRewardAd", mapOf("adId" to "reward-1", "requestId" to "r1"), Dart("loadRewardAd"))
        run()
        println("(the video ends, the reward is given, the user closes the ad)")
        AdShows.completeVideo()
        AdShows.reward()
        AdShows.close()
        run(100)

        println("Dart -> loadInterstitialAd interstitial-1, request i1")
        plugin.invokeMethod("loadInterstitialAd", mapOf("adId" to "interstitial-1", "requestId" to "i1"),
            Dart("loadInterstitialAd"))
        run()
        println("(the user closes the ad)")
        AdShows.close()
        run(100)

        val lock = MethodChannel(dart, MainActivity.MULTICAST_CHANNEL)
        for (method in listOf("acquireMulticastLock", "releaseMulticastLock")) {
            println("Dart -> $method")
            lock.invokeMethod(method, null, Dart(method))
            run(100)
            // isHeld is compared with true, so a lock that was never created prints false rather
            // than null.
            println("(the multicast lock is held: ${activity.multicastLock?.isHeld == true})")
        }

        val scanner = MethodChannel(dart, MainActivity.SCANNER_CHANNEL)
        scanner.setMethodCallHandler(Dart("scanner"))
        println("Dart -> start the scanner")
        scanner.invokeMethod("start", null, Dart("start"))
        run(100)
        println("(the camera sees a QR code holding https://example.com/sunshine)")
        // The 200 by 200 picture from qrCode is handed as a frame to the camera the provider has
        // bound.
        ProcessCameraProvider.getInstance(activity).boundCamera.sendFrame(qrCode("https://example.com/sunshine"), 0)
        run(100)
        println("Dart -> stop the scanner")
        scanner.invokeMethod("stop", null, Dart("stop"))
        run(100)

        server.close()
    }

    /** A picture of a QR code holding the text, as zxing draws it. */
    private fun qrCode(text: String): Bitmap {
        // Encodes the text into a 200 by 200 module matrix, where true marks a dark cell.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        // Pixel i is column i % 200 and row i / 200, filled row by row; i = 201 reads the cell at
        // x 1, y 1.
        val pixels = IntArray(200 * 200) { if (matrix.get(it % 200, it / 200)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888)
    }
}
