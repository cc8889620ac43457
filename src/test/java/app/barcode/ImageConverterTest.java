/*
 * Checks ImageConverter.convertToNv21 on two inputs: a 2x2 ARGB bitmap and a hand-built planar
 * image. The returned buffer is read in full from position 0. PlanarImage supplies separate Y, U
 * and V planes with pixel stride 1 and a chroma row stride of half the width. The expected output
 * is therefore all Y bytes, followed by V and U alternating.
 */
package app.barcode;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;

import vision.FrameImage;

/** Frames to NV21 (the luma plane, then V and U interleaved). */
@RunWith(RobolectricTestRunner.class)
public class ImageConverterTest {
    /**
     * Reads from 0 up to the full capacity whatever the buffer's position or limit, so every byte
     * the buffer holds is compared.
     */
    private static byte[] bytes(ByteBuffer buffer) {
        byte[] out = new byte[buffer.capacity()];
        buffer.position(0);
        buffer.get(out);
        return out;
    }

    @Test
    public void bitmapGivesLumaThenOneVuPairPerTwoByTwoBlock() {
        // A 2x2 frame is one chroma block, so the output is four Y bytes plus one V and U pair,
        // six bytes in all.
        Bitmap bitmap = Bitmap.createBitmap(new int[] {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE}, 2, 2,
                Bitmap.Config.ARGB_8888);
        byte[] nv21 = bytes(ImageConverter.convertToNv21(new FrameImage(bitmap)));
        // Y of red, green, blue and white; then V and U of the block's first pixel (red).
        assertArrayEquals(new byte[] {82, (byte) 144, 41, (byte) 235, (byte) 240, 90}, nv21);
    }

    @Test
    public void separateUAndVPlanesAreInterleavedAsVu() {
        // A 4x2 frame gives 8 Y bytes and a 2x1 chroma plane each for U (20, 21) and V (30, 31).
        // NV21 puts V first, giving 30, 20, 31, 21.
        Image image = new PlanarImage(4, 2, new byte[] {1, 2, 3, 4, 5, 6, 7, 8}, new byte[] {20, 21}, new byte[] {30, 31});
        byte[] nv21 = bytes(ImageConverter.convertToNv21(new FrameImage(image, 4, 2, 0)));
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 30, 20, 31, 21}, nv21);
    }

    /** A YUV_420_888 image with three separate planes, pixel stride 1. */
    private static final class PlanarImage extends Image {
        private final int width;
        private final int height;
        private final Plane[] planes;

        PlanarImage(int width, int height, byte[] y, byte[] u, byte[] v) {
            this.width = width;
            this.height = height;
            // The chroma planes have half the row stride: width 4 gives two bytes per row.
            planes = new Plane[] {plane(y, width), plane(u, width / 2), plane(v, width / 2)};
        }

        private static Plane plane(byte[] data, int rowStride) {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            // Only row stride, pixel stride and buffer are overridden. The conversion reads its
            // data through these.
            return new Plane() {
                @Override
                public int getRowStride() {
                    return rowStride;
                }

                @Override
                public int getPixelStride() {
                    return 1;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return buffer;
                }
            };
        }

        @Override
        public int getFormat() {
            return 35;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return 0;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return planes;
        }

        @Override
        public void close() {
        }
    }
}
