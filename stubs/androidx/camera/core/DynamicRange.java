// Stand-in for CameraX's DynamicRange (a device's API): used as a type only.
package androidx.camera.core;

public final class DynamicRange {
}
