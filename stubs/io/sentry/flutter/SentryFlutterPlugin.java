// Stand-in for Sentry's Flutter plugin: Companion.b() is the scope step that CallbackDispatcher kind 18 runs; it does nothing here.
// Companion.d() is the before-send callback that ProcessorDispatcher runs; it lets the event through.
package io.sentry.flutter;

import io.sentry.Hint;
import io.sentry.IScope;
import io.sentry.SentryEvent;

public final class SentryFlutterPlugin {
    public static final class Companion {
        public static void b(String value, IScope scope) {
        }

        public static SentryEvent d(SentryEvent event, Hint hint) {
            return event;
        }
    }
}
