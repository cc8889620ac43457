// Stand-in for CameraX's CameraX: the camera runtime that a_2 hands to ProcessCameraProvider.
package androidx.camera.core;

public final class CameraX {
}
