// Stand-in for Sentry's SentryEvent (not mixed with the served jar, see PLAN): an event to report, used as a type only.
package io.sentry;

public final class SentryEvent {
}
