// Stand-in for Sentry's Hint (not mixed with the served jar, see PLAN): what comes with an event, used as a type only.
package io.sentry;

public final class Hint {
}
