// Stand-in for CameraX's ImageInfo: what the camera says about a frame.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
