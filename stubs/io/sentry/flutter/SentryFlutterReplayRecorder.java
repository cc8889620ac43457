// Stand-in for Sentry's Flutter replay recorder: a() is the scope step that CallbackDispatcher kind 19 runs; it does nothing here.
package io.sentry.flutter;

import io.sentry.IScope;

import kotlin.jvm.internal.Ref;

public final class SentryFlutterReplayRecorder {
    public static void a(Ref.ObjectRef<?> reference, IScope scope) {
    }
}
