// Stand-in for CameraX's WaitForRepeatingRequestStart workaround: b() is the completer step that CallbackDispatcher kind 0 runs.
package androidx.camera.camera2.internal.compat.workaround;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class WaitForRepeatingRequestStart {
    public static Object b(WaitForRepeatingRequestStart workaround, CallbackToFutureAdapter.Completer<Object> completer) {
        completer.set(null);
        return "WaitForRepeatingRequestStart";
    }
}
