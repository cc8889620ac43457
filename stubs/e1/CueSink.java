// Stand-in for a renamed library receiver of subtitle cues (e1.CueSink).
package e1;

import androidx.media3.extractor.text.CuesWithTiming;

public interface CueSink {
    void onCues(CuesWithTiming cues);
}
