// Stand-in for media3's BinarySearchSeeker, with the converter from a time to the seek target.
package androidx.media3.extractor;

public final class BinarySearchSeeker {
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
