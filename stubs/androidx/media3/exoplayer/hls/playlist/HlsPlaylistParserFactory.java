// Stand-in for media3's HlsPlaylistParserFactory (media engine, not served): used as a type only.
package androidx.media3.exoplayer.hls.playlist;

public interface HlsPlaylistParserFactory {
}
