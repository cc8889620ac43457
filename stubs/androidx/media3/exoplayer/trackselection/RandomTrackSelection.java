// Stand-in for media3's RandomTrackSelection: Factory.a() makes the selection that CallbackDispatcher returns; it selects nothing.
package androidx.media3.exoplayer.trackselection;

public final class RandomTrackSelection implements ExoTrackSelection {
    public static final class Factory {
        public static ExoTrackSelection a(Factory factory, ExoTrackSelection.Definition definition) {
            return new RandomTrackSelection();
        }
    }
}
