// Stand-in for media3's FragmentedMp4Extractor: c() is the SEI step that CallbackDispatcher runs; it reads nothing.
package androidx.media3.extractor.mp4;

import androidx.media3.common.util.ParsableByteArray;

public final class FragmentedMp4Extractor {
    public static void c(FragmentedMp4Extractor extractor, long presentationTimeUs, ParsableByteArray seiBuffer) {
    }
}
