// Stand-in for CameraX's SurfaceOutput (a device's API): a surface given to a processor, closed when it is done.
package androidx.camera.core;

public interface SurfaceOutput {
    void close();
}
