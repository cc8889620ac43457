package app.barcode;

/**
 * Bucket operations on the arrays of a {@link HashStore}.
 */
public abstract class HashTables {
    public static int hash(Object key) {
        // A null key hashes to 0.
        int hash = key == null ? 0 : key.hashCode();
        // The high bits are folded into the low ones that pick the bucket, so 0x00010000 becomes
        // 0x00010001 and lands in bucket 1 with mask 15.
        return hash ^ (hash >>> 16);
    }

    /**
     * Unlinks the entry for key from its bucket and returns its index, or -1 if there is none.
     * With a values array, the entry's value must also equal value.
     */
    public static int removeEntry(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int hash = hash(key);
        int[] buckets = (int[]) table;
        // previous stays -1 while the match is the bucket's first entry, which is then unlinked
        // through the table.
        int previous = -1;
        int next = buckets[hash & mask];
        while (next != 0) {
            int index = next - 1;
            int entry = entries[index];
            if ((entry & ~mask) == (hash & ~mask) && Equality.equal(key, keys[index])
                    && (values == null || Equality.equal(value, values[index]))) {
                if (previous == -1) {
                    buckets[hash & mask] = entry & mask;
                } else {
                    // The earlier entry keeps its hash bits and takes over the removed entry's
                    // link.
                    entries[previous] = (entries[previous] & ~mask) | (entry & mask);
                }
                return index;
            }
            previous = index;
            next = entry & mask;
        }
        return -1;
    }
}
