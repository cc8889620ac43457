package keyset;

import java.util.Arrays;

/** A ciphertext prefix as a map key: equal when the bytes are. */
public final class PrefixKey {
    public final byte[] prefix;

    /**
     * The array is kept, not copied; changing it after use as a map key breaks lookups.
     */
    public PrefixKey(byte[] prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PrefixKey && Arrays.equals(prefix, ((PrefixKey) other).prefix);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(prefix);
    }
}
