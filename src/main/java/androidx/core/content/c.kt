package androidx.core.content

import androidx.camera.core.SurfaceRequest
import androidx.core.util.Consumer

/** Kind 2: hears that the camera is done with the preview surface; nothing to do. */
class c(private val kind: Int) : Consumer<SurfaceRequest.Result> {
    override fun accept(result: SurfaceRequest.Result) {
    }
}
