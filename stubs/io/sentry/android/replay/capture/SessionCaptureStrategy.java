// Stand-in for Sentry's SessionCaptureStrategy: d() and c() are the scope steps that CallbackDispatcher kind 17 and ProcessorDispatcher
// kind 20 run; they do nothing here.
package io.sentry.android.replay.capture;

import io.sentry.IScope;

public final class SessionCaptureStrategy {
    public static void d(SessionCaptureStrategy strategy, IScope scope) {
    }

    public static void c(IScope scope) {
    }
}
