package camera.plugin

import androidx.camera.core.SurfaceRequest
import androidx.core.util.Consumer

/** Hears that the camera is done with the preview surface; nothing to do. */
class SurfaceResultListener : Consumer<SurfaceRequest.Result> {
    /**
     * Nothing to release here; CameraScanner.stop() frees the texture itself.
     */
    override fun accept(result: SurfaceRequest.Result) {
    }
}
