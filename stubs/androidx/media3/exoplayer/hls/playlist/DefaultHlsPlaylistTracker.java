// Stand-in for media3's DefaultHlsPlaylistTracker (media engine, not served): tracks nothing.
package androidx.media3.exoplayer.hls.playlist;

import androidx.media3.exoplayer.hls.HlsDataSourceFactory;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import playback.TrackerListener;

public final class DefaultHlsPlaylistTracker implements HlsPlaylistTracker {
    /**
     * Ignores all its arguments, while media3's tracker keeps them to load playlists.
     */
    public DefaultHlsPlaylistTracker(HlsDataSourceFactory dataSourceFactory, LoadErrorHandlingPolicy loadErrorHandlingPolicy,
            HlsPlaylistParserFactory playlistParserFactory, CmcdConfiguration cmcdConfiguration, TrackerListener listener) {
    }
}
