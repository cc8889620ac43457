// Stand-in for media3's ExoTrackSelection, with the Definition of a selection.
package androidx.media3.exoplayer.trackselection;

public interface ExoTrackSelection {
    final class Definition {
    }
}
