/*
 * Runs barcode detection on CameraX analysis frames. Each frame becomes a FrameImage: JPEG frames
 * are decoded into a bitmap and rotated, and YUV_420_888 frames are wrapped with their rotation.
 * Timing and size stats are recorded for the frame, which then goes to scanner.barcodeScanner.
 * Success, failure and completion callbacks are all registered on the main-thread executor. In
 * NORMAL detection speed, the shared scanner.busy flag makes frames that arrive during a scan get
 * dropped, and a DetectionTimeout is posted after each accepted frame.
 */
package camera.plugin

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.camera.camera2.internal.compat.workaround.CallbackDispatcher
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import checks.Preconditions
import com.google.android.gms.tasks.CompleteListenerEntry
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskExecutors
import settings.DetectionSpeed
import vision.FrameImage

/**
 * The same class is the CameraX analyzer and the task failure listener; the failure path uses only
 * scanner, so a fresh instance is enough for it.
 */
class BarcodeAnalyzer(val scanner: CameraScanner) : ImageAnalysis.Analyzer,
    OnFailureListener {
        override fun analyze(image: ImageProxy) {
            // Frames with no backing image are closed and skipped.
            val mediaImage = image.image ?: run {
                image.close()
                return
            }

            val rotationDegrees = image.imageInfo.rotationDegrees

            // The elapsed-realtime clock is monotonic, so the start time passed to recordStats is
            // not affected by wall-clock changes.
            val startMs = SystemClock.elapsedRealtime()

            FrameImage.checkRotation(rotationDegrees)
            // Any format other than JPEG or YUV_420_888 fails here, before any buffer is read.
            Preconditions.check(
                "Only JPEG and YUV_420_888 are supported now",
                mediaImage.format == ImageFormat.JPEG || mediaImage.format == ImageFormat.YUV_420_888
            )
            val planes = mediaImage.planes
            val limit: Int
            val previewFrame: FrameImage
            if (mediaImage.format == ImageFormat.JPEG) {
                // For JPEG, the size recorded in the stats is the compressed byte count of the
                // single plane.
                limit = mediaImage.planes[0].buffer.limit()
                Preconditions.check("Only JPEG is supported now", mediaImage.format == ImageFormat.JPEG)
                val jpegPlanes = mediaImage.planes
                if (jpegPlanes == null || jpegPlanes.size != 1) {
                    throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
                }
                val buffer = jpegPlanes[0].buffer
                // Rewinding first makes the whole JPEG get copied even if the buffer position was
                // moved earlier.
                buffer.rewind()
                val remaining = buffer.remaining()
                val bytes = ByteArray(remaining)
                buffer.get(bytes)
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, remaining)
                val width = bitmap.width
                val height = bitmap.height
                val rotatedBitmap: Bitmap
                // A zero rotation still makes a new full-size bitmap. Other angles rotate through
                // the matrix with filtering, so 90 degrees turns a 640x480 bitmap into 480x640.
                if (rotationDegrees == 0) {
                    rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height)
                } else {
                    val matrix = Matrix()
                    matrix.postRotate(rotationDegrees.toFloat())
                    rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
                }
                previewFrame = FrameImage(rotatedBitmap)
            } else {
                // Each plane is rewound so the detector reads it from its start.
                for (plane in planes) {
                    if (plane.buffer != null) {
                        plane.buffer.rewind()
                    }
                }
                previewFrame = FrameImage(mediaImage, mediaImage.width, mediaImage.height, rotationDegrees)
                // This is a YUV 4:2:0 size estimate from the Y plane. A Y limit of 307200
                // (640x480) gives 460800.
                limit = mediaImage.planes[0].buffer.limit() * 3 / 2
            }
            FrameImage.recordStats(
                mediaImage.format,
                5,
                startMs,
                mediaImage.height,
                mediaImage.width,
                limit,
                rotationDegrees
            )

            val speed = scanner.detectionSpeed
            // While a NORMAL-speed scan is still in flight, the new frame is closed and dropped
            // without detection.
            if (speed == DetectionSpeed.NORMAL && scanner.busy) {
                image.close()
                return
            }

            if (speed == DetectionSpeed.NORMAL) {
                scanner.busy = true
            }
            // When barcodeScanner is null, no task is created and no callbacks are registered.
            scanner.barcodeScanner?.process(previewFrame)?.apply {
                val successListener = CallbackDispatcher(
                    BarcodeResultHandler(scanner, image, mediaImage),
                    25
                )
                val executor = TaskExecutors.MAIN_THREAD
                addOnSuccessListener(executor, successListener)
                addOnFailureListener(executor, BarcodeAnalyzer(scanner))
                val closeListener = CallbackDispatcher(image, 26)
                listeners.add(CompleteListenerEntry(executor, closeListener))
                flushListeners()
            }

            if (scanner.detectionSpeed == DetectionSpeed.NORMAL) {
                // The timeout is posted only in NORMAL mode, the same case in which busy was set
                // above. The delay is scanner.detectionTimeout milliseconds.
                Handler(Looper.getMainLooper()).postDelayed(DetectionTimeout(scanner), scanner.detectionTimeout)
            }
        }

        override fun onFailure(e: Exception) {
            // The localized message is used when it exists; otherwise the exception's toString is
            // reported.
            scanner.errorCallback(e.localizedMessage ?: e.toString())
        }
    }
