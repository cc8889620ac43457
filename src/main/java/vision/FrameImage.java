package vision;

import android.graphics.Bitmap;
import android.media.Image;
import android.os.SystemClock;
import android.util.Log;

import checks.Preconditions;

/**
 * A frame to scan: either a bitmap (format -1) or a camera image with its planes, with its size; a camera image's
 * rotation must be 0, 90, 180 or 270.
 */
public class FrameImage {
    public final Bitmap bitmap;
    public final Image image;
    public final int format;
    public final int width;
    public final int height;

    /**
     * Width and height come from the bitmap, so a null bitmap throws NullPointerException here.
     */
    public FrameImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.image = null;
        // -1 marks a bitmap frame. Camera frames carry the image's own format instead.
        this.format = -1;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    public FrameImage(Image image, int width, int height, int rotation) {
        // Checked first, so an invalid rotation throws before any field is set. The rotation
        // itself is not stored.
        checkRotation(rotation);
        this.bitmap = null;
        this.image = image;
        this.format = image.getFormat();
        // The size comes from the arguments, not from the image.
        this.width = width;
        this.height = height;
    }

    /**
     * Only valid for camera frames. On a bitmap frame, image is null and this throws
     * NullPointerException.
     */
    public Image.Plane[] getPlanes() {
        return image.getPlanes();
    }

    public static void checkRotation(int rotation) {
        Preconditions.check("Invalid rotation. Only 0, 90, 180, 270 are supported currently.",
                rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270);
    }

    /** Logs how a frame was made: its format, source, size, byte count, rotation and the time it took. */
    public static void recordStats(int format, int source, long startMs, int height, int width, int bytes, int rotation) {
        // The elapsed time uses elapsedRealtime, so startMs must come from that same clock.
        Log.v("FrameImage", "format " + format + " source " + source + " " + width + "x" + height + " " + bytes
                + " bytes rotation " + rotation + " in " + (SystemClock.elapsedRealtime() - startMs) + " ms");
    }
}
