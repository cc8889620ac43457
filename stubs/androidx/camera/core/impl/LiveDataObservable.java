// Stand-in for CameraX's LiveDataObservable: a() completes a fetch of the current value (CallbackDispatcher's other kinds).
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class LiveDataObservable {
    public static Object a(LiveDataObservable observable, CallbackToFutureAdapter.Completer<Object> completer) {
        completer.set(null);
        return "LiveDataObservable-fetch";
    }
}
