/*
 * Answers CameraX preview surface requests by sizing the scanner's texture to the requested
 * resolution. It then wraps that texture in a Surface and hands it over with a
 * SurfaceResultListener that runs on the given executor.
 */
package camera.plugin

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import io.flutter.view.TextureRegistry
import java.util.concurrent.Executor

class PreviewSurfaceProvider(val scanner: CameraScanner, val executor: Executor) : Preview.SurfaceProvider {
    override fun onSurfaceRequested(request: SurfaceRequest) {
        // When neither callback is set, the request returns without a surface being provided.
        if (scanner.resultCallback == null && scanner.imageCallback == null) return

        // textureEntry must already be set by this point, or !! throws NullPointerException.
        val surfaceTextureEntry: TextureRegistry.SurfaceTextureEntry = scanner.textureEntry!!
        val surfaceTexture: SurfaceTexture = surfaceTextureEntry.surfaceTexture()
        surfaceTexture.setDefaultBufferSize(request.resolution.width, request.resolution.height)

        val surface = Surface(surfaceTexture)
        request.provideSurface(surface, executor, SurfaceResultListener())
    }
}
