// Stand-in for CameraX's ImageProxy: one camera frame, given back to the camera by close().
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
