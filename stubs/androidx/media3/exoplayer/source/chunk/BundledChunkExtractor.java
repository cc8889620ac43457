// Stand-in for media3's BundledChunkExtractor (media engine, not served): c() merges two formats by keeping the manifest's.
package androidx.media3.exoplayer.source.chunk;

import androidx.media3.common.Format;

public final class BundledChunkExtractor {
    public interface ManifestFormatMerger {
        Format merge(Format manifestFormat, Format playlistFormat);

        static Format c(Format manifestFormat, Format playlistFormat) {
            return manifestFormat;
        }
    }
}
