// Stand-in for CameraX's Preview: asks its surface provider for a surface to show the camera's picture on.
package androidx.camera.core;

import java.util.concurrent.Executor;

public class Preview extends UseCase {
    private Executor executor;
    private SurfaceProvider provider;

    public void setSurfaceProvider(Executor executor, SurfaceProvider provider) {
        this.executor = executor;
        this.provider = provider;
    }

    void requestSurface(SurfaceRequest request) {
        executor.execute(() -> provider.onSurfaceRequested(request));
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }
}
