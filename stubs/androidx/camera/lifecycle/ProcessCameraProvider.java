// Stand-in for CameraX's ProcessCameraProvider: the one camera of the process; binding use cases opens it,
// unbinding all closes it. getBoundCamera() is the device's side, for the example and tests to show it a scene.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraX;
import androidx.camera.core.UseCase;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private Camera camera;

    /**
     * This returns the provider at once; CameraX's getInstance gives a ListenableFuture of it.
     */
    public static ProcessCameraProvider getInstance(Context context) {
        return INSTANCE;
    }

    /** The provider once the camera runtime is up. */
    public static Object e(Context context, CameraX cameraX) {
        return getInstance(context);
    }

    public synchronized Camera bindToLifecycle(Object lifecycleOwner, UseCase... useCases) {
        if (camera == null) {
            camera = new Camera();
        }
        for (UseCase useCase : useCases) {
            camera.bind(useCase);
        }
        return camera;
    }

    public synchronized void unbindAll() {
        camera = null;
    }

    public synchronized Camera getBoundCamera() {
        return camera;
    }
}
