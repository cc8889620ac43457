// Stand-in for Sentry's Flutter plugin: Companion.b() is the scope step that a_2 kind 18 runs; it does nothing here.
package io.sentry.flutter;

import io.sentry.IScope;

public final class SentryFlutterPlugin {
    public static final class Companion {
        public static void b(String value, IScope scope) {
        }
    }
}
