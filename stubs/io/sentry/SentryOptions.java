// Stand-in for Sentry's SentryOptions (not mixed with the served jar, see PLAN): the callback run before an event is sent.
package io.sentry;

public final class SentryOptions {
    public interface BeforeSendCallback {
        SentryEvent execute(SentryEvent event, Hint hint);
    }
}
