// Stand-in for Sentry's BufferCaptureStrategy: c() is the scope step that CallbackDispatcher kind 16 runs; it does nothing here.
package io.sentry.android.replay.capture;

import io.sentry.IScope;

public final class BufferCaptureStrategy {
    public static void c(BufferCaptureStrategy strategy, IScope scope) {
    }
}
