package camera.plugin

import android.media.Image
import androidx.camera.core.ImageProxy

/**
 * Gets the barcodes found in a camera frame and hands them, encoded, to the scanner's result callback; a frame with
 * no barcode sends nothing.
 */
class BarcodeResultHandler(private val scanner: CameraScanner, image: ImageProxy, mediaImage: Image) : (Any?) -> Unit {
    /**
     * Mode 0 turns an empty list into null, which is dropped here; after stop() resultCallback is
     * null, so nothing is sent.
     */
    override fun invoke(value: Any?) {
        CallbackAdapter(0) { encoded -> if (encoded != null) scanner.resultCallback?.invoke(encoded) }(value)
    }
}
