// Stand-in for Sentry's HintUtils: a() and b() are the fallbacks that CallbackDispatcher runs for a hint of another type, c() and d()
// the ones ProcessorDispatcher runs; they do nothing here.
package io.sentry.util;

import io.sentry.ILogger;

public final class HintUtils {
    public static void a(ILogger logger, Object hint, Class<?> clazz) {
    }

    public static void b(SentryNullableConsumer<?> consumer, Object hint, Class<?> clazz) {
    }

    public static void c(Class<?> clazz, Object hint) {
    }

    public static void d(Object hint) {
    }

    public interface SentryConsumer<T> {
        void accept(T hint);
    }

    public interface SentryHintFallback {
        void accept(Object hint, Class<?> clazz);
    }

    public interface SentryNullableConsumer<T> {
    }
}
