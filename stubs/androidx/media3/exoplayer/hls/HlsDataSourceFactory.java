// Stand-in for media3's HlsDataSourceFactory (media engine, not served): used as a type only.
package androidx.media3.exoplayer.hls;

public interface HlsDataSourceFactory {
}
