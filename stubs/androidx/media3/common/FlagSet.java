// Stand-in for media3's FlagSet: the set of events in one player update.
package androidx.media3.common;

public final class FlagSet {
}
