package imaging;

import java.nio.ByteBuffer;

/** A camera frame's YUV bytes and their format. */
public final class YuvFrame {
    public final int type;
    public final ByteBuffer buffer;

    /**
     * The buffer is kept as given, so its position and contents change with the caller's.
     */
    public YuvFrame(int type, ByteBuffer buffer) {
        this.type = type;
        this.buffer = buffer;
    }
}
