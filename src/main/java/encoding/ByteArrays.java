/*
 * Returns a new array with the same length and contents; null input throws.
 */
package encoding;

import java.util.Arrays;

/** Byte array copies. */
public abstract class ByteArrays {
    public static byte[] copyOf(byte[] bytes) {
        return Arrays.copyOf(bytes, bytes.length);
    }
}
