// Stand-in for CameraX's CameraRepository: b() is the completer step that CallbackDispatcher kind 1 runs when the cameras are released.
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraRepository {
    public static Object b(CameraRepository repository, CallbackToFutureAdapter.Completer<Object> completer) {
        completer.set(null);
        return "CameraRepository-deinit";
    }
}
