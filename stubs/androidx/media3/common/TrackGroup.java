// Stand-in for media3's TrackGroup: tracks of one content.
package androidx.media3.common;

public final class TrackGroup {
}
