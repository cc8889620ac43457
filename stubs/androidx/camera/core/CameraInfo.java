// Stand-in for CameraX's CameraInfo: the camera's torch state (0 off, 1 on) and zoom state, observable.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public final class CameraInfo {
    final LiveData<Integer> torchState = new LiveData<>(0);
    final LiveData<ZoomState> zoomState = new LiveData<>(() -> 0f);

    public LiveData<Integer> getTorchState() {
        return torchState;
    }

    public LiveData<ZoomState> getZoomState() {
        return zoomState;
    }
}
