// Stand-in for media3's Id3Decoder (media engine, not served): a() is the frame predicate that keeps no frame.
package androidx.media3.extractor.metadata.id3;

public final class Id3Decoder {
    public interface FramePredicate {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }

    public static boolean a(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }
}
