// Stand-in for media3's SubtitleExtractor: a() is the cue step that CallbackDispatcher kind 11 runs; it keeps nothing.
package androidx.media3.extractor.text;

public final class SubtitleExtractor {
    public static void a(SubtitleExtractor extractor, CuesWithTiming cues) {
    }
}
