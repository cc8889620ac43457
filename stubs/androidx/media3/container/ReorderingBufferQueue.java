// Stand-in for media3's ReorderingBufferQueue, with the consumer of the buffers it puts in order.
package androidx.media3.container;

import androidx.media3.common.util.ParsableByteArray;

public final class ReorderingBufferQueue {
    public interface OutputConsumer {
        void consume(long presentationTimeUs, ParsableByteArray seiBuffer);
    }
}
