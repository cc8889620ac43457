// Stand-in for CameraX's UseCase: what can be bound to the camera.
package androidx.camera.core;

public abstract class UseCase {
}
