// Stand-in for CameraX's SurfaceEdge (a device's API, not rebuilt): d() and decrementUseCount() do nothing here.
package androidx.camera.core.processing;

public final class SurfaceEdge {
    public static void d(SurfaceEdge edge, int first, int second) {
    }

    public static final class SettableSurface {
        public void decrementUseCount() {
        }
    }
}
