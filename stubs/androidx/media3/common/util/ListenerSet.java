// Stand-in for media3's ListenerSet, with the event run on each listener and the one run after an iteration over them.
package androidx.media3.common.util;

import androidx.media3.common.FlagSet;

public final class ListenerSet<T> {
    public interface Event<T> {
        void invoke(T listener);
    }

    public interface IterationFinishedEvent<T> {
        void invoke(T listener, FlagSet eventFlags);
    }
}
