package camera.plugin

import android.app.Activity
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.mlkit.vision.barcode.BarcodeScanner
import io.flutter.view.TextureRegistry
import settings.DetectionSpeed

/**
 * Scans barcodes in the camera's frames: start() binds a preview (drawn into a Flutter texture) and a barcode
 * analysis on the camera; the torch state (0 off, 1 on) and the linear zoom go to their callbacks as they change.
 */
class CameraScanner(
    private val activity: Activity,
    private val textureRegistry: TextureRegistry,
    val errorCallback: (String) -> Unit,
    private val torchCallback: (Any?) -> Unit,
    private val zoomCallback: (Any?) -> Unit,
) {
    var detectionSpeed = DetectionSpeed.NORMAL
    /**
     * The default 250 matches MainActivity's fallback when the start call gives no timeout.
     */
    var detectionTimeout = 250L
    /**
     * Cleared by DetectionTimeout and by stop(), so a restarted scanner never begins busy.
     */
    var busy = false
    var barcodeScanner: BarcodeScanner? = null
    var resultCallback: ((Any?) -> Unit)? = null
    var imageCallback: ((Any?) -> Unit)? = null
    var textureEntry: TextureRegistry.SurfaceTextureEntry? = null

    /** Starts scanning; the encoded barcodes of each frame go to [onResult]. Returns the preview's texture id. */
    fun start(speed: DetectionSpeed, timeout: Long, onResult: (Any?) -> Unit): Long {
        detectionSpeed = speed
        detectionTimeout = timeout
        // Set before the camera is bound, so results from the very first analysed frame reach
        // onResult.
        resultCallback = onResult
        barcodeScanner = BarcodeScanner()
        val entry = textureRegistry.createSurfaceTexture()
        textureEntry = entry
        val executor = activity.mainExecutor
        val preview = Preview()
        preview.setSurfaceProvider(executor, PreviewSurfaceProvider(this, executor))
        val analysis = ImageAnalysis()
        analysis.setAnalyzer(executor, BarcodeAnalyzer(this))
        // Binding to the activity's lifecycle lets CameraX close the camera when the activity is
        // destroyed.
        val camera = ProcessCameraProvider.getInstance(activity).bindToLifecycle(activity, preview, analysis)
        val torch = CallbackAdapter(1, torchCallback)
        // Mode 1 passes TorchState's Int through unchanged, 0 for off and 1 for on.
        camera.cameraInfo.torchState.observeForever { torch(it) }
        val zoom = CallbackAdapter(2, zoomCallback)
        camera.cameraInfo.zoomState.observeForever { zoom(it) }
        // Dart uses this id to show the preview texture that the surface provider draws into.
        return entry.id()
    }

    fun stop() {
        // Unbinding comes first so no analysis still runs against the scanner closed next.
        ProcessCameraProvider.getInstance(activity).unbindAll()
        barcodeScanner?.close()
        barcodeScanner = null
        resultCallback = null
        // Released after unbinding, so the preview has stopped drawing into the texture first.
        textureEntry?.release()
        textureEntry = null
        busy = false
    }
}
