// Stand-in for Sentry's SentryGestureListener: c() is the scope step that CallbackDispatcher kind 15 runs; it does nothing here.
package io.sentry.android.core.internal.gestures;

import io.sentry.IScope;

public final class SentryGestureListener {
    public static void c(SentryGestureListener listener, IScope scope) {
    }
}
