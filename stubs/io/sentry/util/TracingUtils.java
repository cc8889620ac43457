// Stand-in for Sentry's TracingUtils: b() and c() are the steps that CallbackDispatcher runs to set a scope's propagation context,
// f() the one ProcessorDispatcher runs to start a new trace; the stand-in scope keeps none.
package io.sentry.util;

import io.sentry.IScope;
import io.sentry.PropagationContext;

public final class TracingUtils {
    public static void b(IScope scope, PropagationContext propagationContext) {
    }

    public static void c(IScope scope, PropagationContext propagationContext) {
    }

    public static void f(IScope scope) {
    }
}
