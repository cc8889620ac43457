// Stand-in for Sentry's ISentryLifecycleToken: a lock token that is released by close().
package io.sentry;

public interface ISentryLifecycleToken extends AutoCloseable {
    @Override
    void close();
}
