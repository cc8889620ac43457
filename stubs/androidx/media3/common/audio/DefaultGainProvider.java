// Stand-in for media3's DefaultGainProvider (media engine, not served): a() to d() are four plain fade curves over a duration.
package androidx.media3.common.audio;

public final class DefaultGainProvider {
    public interface FadeProvider {
        float getGainFactorAt(long timeMs, long durationMs);
    }

    public static float a(long timeMs, long durationMs) {
        return (float) timeMs / durationMs;
    }

    public static float b(long timeMs, long durationMs) {
        return 1f - (float) timeMs / durationMs;
    }

    public static float c(long timeMs, long durationMs) {
        return (float) Math.sin(Math.PI / 2 * timeMs / durationMs);
    }

    public static float d(long timeMs, long durationMs) {
        return (float) Math.cos(Math.PI / 2 * timeMs / durationMs);
    }
}
