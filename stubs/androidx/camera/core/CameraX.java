// Stand-in for CameraX's CameraX: the camera runtime that CallbackDispatcher hands to ProcessCameraProvider.
package androidx.camera.core;

public final class CameraX {
}
