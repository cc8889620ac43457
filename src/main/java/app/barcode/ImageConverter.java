/*
 * Converts a frame into a byte buffer laid out as NV21: the full Y plane, then V and U bytes
 * interleaved. Frames with a format take the plane path, where YUV_420_888 planes are copied in
 * bulk when V and U share interleaved memory, or sample by sample through unpackPlane otherwise.
 * Any other format ends by throwing. Frames with format -1 are read from their bitmap and
 * converted pixel by pixel from RGB. Every throwable is rethrown unchecked through sneakyThrow.
 */
package app.barcode;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;
import android.os.Build;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class ImageConverter {
    // Produces an NV21 buffer: the Y plane followed by interleaved V/U samples.
    public static ByteBuffer convertToNv21(vision.FrameImage image) {
        try {
            int format = image.format;
            if (format != -1) {
                if (format == ImageFormat.NV21) {
                    common.Checks.checkNotNull(null);
                    throw null;
                }
                if (format != ImageFormat.YUV_420_888) {
                    if (format != ImageFormat.YV12) {
                        throw new errors.ProcessingException("Unsupported image format", 13);
                    }
                    common.Checks.checkNotNull(null);
                    throw null;
                }
                Image.Plane[] planes = image.getPlanes();
                common.Checks.checkNotNull(planes);
                int width = image.width;
                int height = image.height;
                // Example at 640x480: lumaSize is 307200 and quarter is 76800, so out holds 460800
                // bytes, 153600 of them chroma.
                int lumaSize = width * height;
                int quarter = lumaSize / 4;
                byte[] out = new byte[quarter + quarter + lumaSize];
                ByteBuffer uBuffer = planes[1].getBuffer();
                ByteBuffer vBuffer = planes[2].getBuffer();
                // The V position and U limit are saved so the probe below can restore both
                // buffers.
                int vPosition = vBuffer.position();
                int uLimit = uBuffer.limit();
                // Check whether the V and U planes overlap as one interleaved VU buffer.
                ((Buffer) vBuffer).position(vPosition + 1);
                ((Buffer) uBuffer).limit(uLimit - 1);
                // With V moved one byte forward and U cut one byte short, two views of a single
                // VUVU memory block hold the same bytes.
                int remaining = vBuffer.remaining();
                int chromaSize = (lumaSize + lumaSize) / 4;
                // At 640x480, chromaSize is 153600, so the planes count as interleaved only if the
                // shifted V view has 153598 bytes left and compareTo finds its remaining bytes
                // equal to U's.
                boolean interleaved = remaining == chromaSize - 2 && vBuffer.compareTo(uBuffer) == 0;
                ((Buffer) vBuffer).position(vPosition);
                ((Buffer) uBuffer).limit(uLimit);
                // Position and limit were restored above, so the copies below start from the
                // buffers as they were found.
                if (interleaved) {
                    // In the interleaved case, Y is copied whole. Then the first V byte is copied
                    // from plane 2, followed by chromaSize-1 bytes from plane 1 starting at its
                    // first U byte, which yields V, U, V, U in order.
                    planes[0].getBuffer().get(out, 0, lumaSize);
                    ByteBuffer uPlane = planes[1].getBuffer();
                    planes[2].getBuffer().get(out, lumaSize, 1);
                    uPlane.get(out, lumaSize + 1, chromaSize - 1);
                } else {
                    // Otherwise Y is copied with step 1. U goes to odd chroma slots from
                    // lumaSize+1 and V to even slots from lumaSize, each with step 2.
                    unpackPlane(planes[0], width, height, out, 0, 1);
                    unpackPlane(planes[1], width, height, out, lumaSize + 1, 2);
                    unpackPlane(planes[2], width, height, out, lumaSize, 2);
                }
                return ByteBuffer.wrap(out);
            }
            // Format -1 marks a frame backed by a bitmap instead of planes.
            Bitmap source = image.bitmap;
            common.Checks.checkNotNull(source);
            // Pixels cannot be read from hardware bitmaps, so from API 26 on such a bitmap is
            // first copied into ARGB_8888.
            Bitmap bitmap = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && source.getConfig() == Bitmap.Config.HARDWARE
                    ? source.copy(Bitmap.Config.ARGB_8888, source.isMutable()) : source;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // uvIndex starts right after the Y area and advances by two for each V/U pair written.
            int uvIndex = width * height;
            int[] pixels = new int[uvIndex];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int halfHeight = (int) Math.ceil(height / 2.0);
            // Size is width*height luma bytes plus 2*ceil(h/2)*ceil(w/2) chroma bytes; for 5x3
            // that is 15 + 4*3 = 27.
            ByteBuffer buffer = ByteBuffer.allocateDirect((halfHeight + halfHeight) * (int) Math.ceil(width / 2.0) + uvIndex);
            int yIndex = 0;
            int pixelIndex = 0;
            // RGB to YUV conversion with integer coefficients.
            for (int row = 0; row < height; row++) {
                int column = 0;
                while (column < width) {
                    int pixel = pixels[pixelIndex];
                    int blue = pixel & 0xff;
                    int nextYIndex = yIndex + 1;
                    int red = pixel >> 16 & 0xff;
                    int green = pixel >> 8 & 0xff;
                    // Y = ((66R + 129G + 25B + 128) >> 8) + 16, capped at 255; for white
                    // (255,255,255) this gives 56228 >> 8 = 219, plus 16 = 235.
                    buffer.put(yIndex, (byte) Math.min(255, (blue * 25 + (green * 129 + red * 66) + 128 >> 8) + 16));
                    // Chroma is sampled only where both the row and the running pixel index are
                    // even, so a width of 4 gives one pair for each 2x2 block.
                    if (row % 2 == 0 && pixelIndex % 2 == 0) {
                        int uIndex = uvIndex + 1;
                        // The first byte of each pair is V and the second is U, matching NV21
                        // order; for white both coefficient sums are 0, so both come out as 128.
                        buffer.put(uvIndex, (byte) Math.min(255, (red * 112 - green * 94 - blue * 18 + 128 >> 8) + 128));
                        uvIndex += 2;
                        buffer.put(uIndex, (byte) Math.min(255, (red * -38 - green * 74 + blue * 112 + 128 >> 8) + 128));
                    }
                    pixelIndex++;
                    column++;
                    yIndex = nextYIndex;
                }
            }
            // All writes use absolute puts, so the buffer position stays at 0 and the whole
            // content is readable.
            return buffer;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Copies one plane into out row by row. Each source row begins one row stride after the last,
     * the source moves by pixel stride per sample, and out moves by step.
     */
    public static final void unpackPlane(Image.Plane plane, int width, int height, byte[] out, int offset, int step) {
        ByteBuffer buffer = plane.getBuffer();
        ((Buffer) buffer).rewind();
        int limit = buffer.limit();
        // The row count is the limit divided by the row stride, rounded up, because the last row
        // may lack padding; a limit of 1000 with stride 256 gives 4 rows.
        int rows = (plane.getRowStride() + limit - 1) / plane.getRowStride();
        if (rows != 0) {
            // Samples per row scale with the plane's row ratio: at width 640 and height 480 with
            // 240 rows, each row yields 640/2 = 320 samples.
            int columns = width / (height / rows);
            int rowStart = 0;
            for (int row = 0; row < rows; row++) {
                int position = rowStart;
                for (int column = 0; column < columns; column++) {
                    out[offset] = buffer.get(position);
                    offset += step;
                    position += plane.getPixelStride();
                }
                rowStart += plane.getRowStride();
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it throws the original object unchanged; the
        // RuntimeException return type lets call sites end in a throw statement.
        throw (T) thrown;
    }
}
