// Stand-in for media3's ParsableByteArray: bytes read in order.
package androidx.media3.common.util;

public final class ParsableByteArray {
}
