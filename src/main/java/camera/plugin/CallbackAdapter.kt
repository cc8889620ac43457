/*
 * Turns a raw value into what the callback expects, chosen by mode. Mode 0 encodes a list of
 * DetectedBarcode and sends null when the list is empty, mode 1 passes an Int, and any other mode
 * sends ZoomState.linearZoom as a Double. A value of the wrong type throws ClassCastException.
 */
package camera.plugin

import androidx.camera.core.ZoomState
import app.barcode.BarcodeEncoder
import barcodes.DetectedBarcode

class CallbackAdapter(val mode: Int, val callback: (Any?) -> Unit) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val barcodes = value as List<*>
                val encoded = barcodes.map { BarcodeEncoder.encode(it as DetectedBarcode) }
                if (encoded.isEmpty()) {
                    callback(null)
                } else {
                    callback(encoded)
                }
            }
            1 -> {
                callback(value as Int)
            }
            else -> {
                callback((value as ZoomState).linearZoom.toDouble())
            }
        }
    }
}
