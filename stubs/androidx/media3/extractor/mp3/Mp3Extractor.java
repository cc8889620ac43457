// Stand-in for media3's Mp3Extractor (media engine, not served): c() is its ID3 frame predicate, which keeps no frame here.
package androidx.media3.extractor.mp3;

public final class Mp3Extractor {
    public static boolean c(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }
}
