// Stand-in for Sentry's PropagationContext: the trace that events carry on.
package io.sentry;

public final class PropagationContext {
}
