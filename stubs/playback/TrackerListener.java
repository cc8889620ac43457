// Stand-in for the media engine's listener that an HLS playlist tracker is made with: used as a type only.
package playback;

public interface TrackerListener {
}
