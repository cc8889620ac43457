// Stand-in for media3's ListenerSet, with the event run after an iteration over its listeners.
package androidx.media3.common.util;

import androidx.media3.common.FlagSet;

public final class ListenerSet<T> {
    public interface IterationFinishedEvent<T> {
        void invoke(T listener, FlagSet eventFlags);
    }
}
