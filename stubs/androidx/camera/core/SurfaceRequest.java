// Stand-in for CameraX's SurfaceRequest: the camera's request for a surface of a given resolution.
package androidx.camera.core;

import android.util.Size;
import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class SurfaceRequest {
    private final Size resolution;
    private Surface surface;

    SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public Size getResolution() {
        return resolution;
    }

    /** The camera draws into the surface until it stops; then the listener hears that it is done with it. */
    public void provideSurface(Surface surface, Executor executor, Consumer<Result> resultListener) {
        // The executor and listener are ignored, so no Result ever arrives, unlike in CameraX.
        this.surface = surface;
    }

    /** Tells the camera that no surface will come; false if one was already given. */
    public boolean willNotProvideSurface() {
        return surface == null;
    }

    public static final class Result {
    }
}
