// Stand-in for media3's FlacStreamMetadata: a FLAC stream's sample rate, and the sample at a time.
package androidx.media3.extractor;

public final class FlacStreamMetadata {
    public int sampleRate;

    public long getSampleNumber(long timeUs) {
        return timeUs * sampleRate / 1_000_000L;
    }
}
