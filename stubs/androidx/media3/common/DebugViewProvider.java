// Stand-in for media3's DebugViewProvider (media engine, not served): b() is the provider that gives no debug view.
package androidx.media3.common;

import android.view.SurfaceView;

public interface DebugViewProvider {
    SurfaceView getDebugPreviewSurfaceView(int width, int height);

    static SurfaceView b(int width, int height) {
        return null;
    }
}
