// Stand-in for Sentry's SessionCaptureStrategy: d() is the scope step that a_2 kind 17 runs; it does nothing here.
package io.sentry.android.replay.capture;

import io.sentry.IScope;

public final class SessionCaptureStrategy {
    public static void d(SessionCaptureStrategy strategy, IScope scope) {
    }
}
