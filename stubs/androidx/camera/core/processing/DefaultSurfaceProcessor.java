// Stand-in for CameraX's DefaultSurfaceProcessor (a device's renderer, not rebuilt): e() completes the given completer, h() does nothing.
package androidx.camera.core.processing;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class DefaultSurfaceProcessor {
    public DefaultSurfaceProcessor(DynamicRange dynamicRange) {
    }

    public static void e(CallbackToFutureAdapter.Completer completer) {
        completer.set(null);
    }

    public static void h(DefaultSurfaceProcessor processor) {
    }
}
