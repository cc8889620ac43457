// Stand-in for media3's DefaultTrackSelector: b() lists the track infos of a group, which has none here.
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.TrackGroup;

import java.util.Collections;
import java.util.List;

public final class DefaultTrackSelector {
    public static List<?> b(Parameters parameters, int rendererIndex, TrackGroup trackGroup, int[] formatSupports) {
        return Collections.emptyList();
    }

    public static final class Parameters {
    }

    public static final class TrackInfo {
        public interface Factory<T> {
            List<T> create(int rendererIndex, TrackGroup trackGroup, int[] formatSupports);
        }
    }
}
