// Stand-in for CameraX's ZoomState: the camera's zoom, from 0 (widest) to 1.
package androidx.camera.core;

public interface ZoomState {
    float getLinearZoom();
}
