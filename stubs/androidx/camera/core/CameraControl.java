// Stand-in for CameraX's CameraControl: turns the torch on or off and sets the zoom, which the camera info reports.
package androidx.camera.core;

public final class CameraControl {
    private final CameraInfo info;

    CameraControl(CameraInfo info) {
        this.info = info;
    }

    public void enableTorch(boolean torch) {
        info.torchState.setValue(torch ? 1 : 0);
    }

    public void setLinearZoom(float linearZoom) {
        // Out-of-range zoom is clamped here; CameraX fails the returned future instead.
        float zoom = Math.max(0f, Math.min(1f, linearZoom));
        info.zoomState.setValue(() -> zoom);
    }
}
