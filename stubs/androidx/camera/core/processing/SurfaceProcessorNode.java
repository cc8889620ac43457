// Stand-in for CameraX's SurfaceProcessorNode (a device's API, not rebuilt): c() does nothing here.
package androidx.camera.core.processing;

public final class SurfaceProcessorNode {
    public static void c(SurfaceProcessorNode node) {
    }
}
