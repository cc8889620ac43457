// Stand-in for CameraX's Camera, the device: the example or a test shows it a scene (a Bitmap), which it hands as a
// YUV_420_888 frame (grey: luma only) to each bound analysis; bound previews get a surface request.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.media.Image;
import android.util.Size;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class Camera {
    private static final Size RESOLUTION = new Size(640, 480);
    private final List<UseCase> useCases = new ArrayList<>();
    private final CameraInfo info = new CameraInfo();
    private final CameraControl control = new CameraControl(info);
    private final AtomicInteger openFrames = new AtomicInteger();

    public CameraInfo getCameraInfo() {
        return info;
    }

    public CameraControl getCameraControl() {
        return control;
    }

    /** Frames handed out and not yet closed. */
    public int getOpenFrames() {
        return openFrames.get();
    }

    public void bind(UseCase useCase) {
        useCases.add(useCase);
        if (useCase instanceof Preview) {
            ((Preview) useCase).requestSurface(new SurfaceRequest(RESOLUTION));
        }
    }

    /** Takes one frame of the scene and hands it to every bound analysis; a null scene gives a frame with no image. */
    public void sendFrame(Bitmap scene, int rotationDegrees) {
        for (UseCase useCase : useCases) {
            if (useCase instanceof ImageAnalysis) {
                openFrames.incrementAndGet();
                ((ImageAnalysis) useCase).deliver(new Frame(scene == null ? null : new YuvImage(scene), () -> rotationDegrees));
            }
        }
    }

    private final class Frame implements ImageProxy {
        private final YuvImage image;
        private final ImageInfo imageInfo;
        private boolean closed;

        Frame(YuvImage image, ImageInfo imageInfo) {
            this.image = image;
            this.imageInfo = imageInfo;
        }

        @Override
        public Image getImage() {
            return image;
        }

        @Override
        public ImageInfo getImageInfo() {
            return imageInfo;
        }

        @Override
        public synchronized void close() {
            if (!closed) {
                closed = true;
                if (image != null) {
                    image.close();
                }
                openFrames.decrementAndGet();
            }
        }
    }

    /** A YUV_420_888 image laid out as NV21: a Y plane, then V and U planes that are views of one VU buffer. */
    private static final class YuvImage extends Image {
        private final int width;
        private final int height;
        private final Plane[] planes;

        YuvImage(Bitmap scene) {
            width = scene.getWidth();
            height = scene.getHeight();
            int[] pixels = new int[width * height];
            scene.getPixels(pixels, 0, width, 0, 0, width, height);
            byte[] luma = new byte[width * height];
            for (int i = 0; i < pixels.length; i++) {
                int pixel = pixels[i];
                luma[i] = (byte) (((pixel >> 16 & 0xff) * 299 + (pixel >> 8 & 0xff) * 587 + (pixel & 0xff) * 114) / 1000);
            }
            byte[] vu = new byte[width * height / 2];
            // Chroma is filled with 128 so every frame is grey; a real camera frame carries the
            // scene's colour.
            java.util.Arrays.fill(vu, (byte) 128);
            ByteBuffer vuBuffer = ByteBuffer.wrap(vu, 0, vu.length - 1).slice();
            ByteBuffer uvBuffer = ByteBuffer.wrap(vu, 1, vu.length - 1).slice();
            planes = new Plane[] {plane(ByteBuffer.wrap(luma), width, 1), plane(uvBuffer, width, 2), plane(vuBuffer, width, 2)};
            mIsImageValid = true;
        }

        private static Plane plane(ByteBuffer buffer, int rowStride, int pixelStride) {
            return new Plane() {
                @Override
                public int getRowStride() {
                    return rowStride;
                }

                @Override
                public int getPixelStride() {
                    return pixelStride;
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
            // The timestamp is fixed at 0 in this stub, whereas a real Image reports the frame's
            // capture time.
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
            mIsImageValid = false;
        }
    }
}
