package app.barcode;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Set;

/**
 * Hash map that keeps its entries packed in arrays: entry i has {@code keys[i]}, {@code values[i]}
 * and {@code entries[i]}, which holds the key's hash bits above the table mask and, below it, the
 * next entry of the same bucket plus one. {@code table} holds each bucket's first entry plus one
 * (0 for none). Removing an entry moves the last one into its place.
 */
public final class HashStore extends AbstractMap {
    // Returned by removeKey when the key is absent, since null can be a stored value.
    public static final Object NOT_FOUND = new Object();

    public Object table;
    public int[] entries;
    public Object[] keys;
    public Object[] values;
    public int count;

    // The low 5 bits hold log2 of the table size; every change adds 32, which iterators check.
    public int metadata;

    public HashStore() {
    }

    // This store has no fallback map: its entries always live in the arrays.
    public final java.util.Map delegate() {
        return null;
    }

    public final boolean needsAllocArrays() {
        return table == null;
    }

    public final int hashTableMask() {
        // With 4 in the low bits the mask is (1 << 4) - 1 = 15, giving 16 buckets; the & 31 keeps
        // the shift below 32.
        return (1 << (metadata & 31)) - 1;
    }

    public final int indexOf(Object key) {
        // A null table means no arrays exist yet, so the lookup stops before hashing.
        if (needsAllocArrays()) {
            return -1;
        }
        int hash = HashTables.hash(key);
        int mask = hashTableMask();
        // Bucket heads are stored as index plus one, so 0 can mean an empty bucket.
        int next = ((int[]) table)[hash & mask];
        while (next != 0) {
            int index = next - 1;
            int entry = entries[index];
            // The stored high hash bits are compared first, so equals runs only on likely matches.
            // With mask 15 and hash 0x1234, the bucket is 4 and the stored bits are 0x1230.
            if ((entry & ~mask) == (hash & ~mask) && Equality.equal(key, keys[index])) {
                return index;
            }
            // The low bits hold the next entry's index plus one; 0 ends the chain.
            next = entry & mask;
        }
        return -1;
    }

    public final Object removeKey(Object key) {
        if (needsAllocArrays()) {
            return NOT_FOUND;
        }
        int mask = hashTableMask();
        // No values array is passed, so the entry is removed whatever its value.
        int index = HashTables.removeEntry(key, null, mask, table, entries, keys, null);
        if (index == -1) {
            return NOT_FOUND;
        }
        Object old = values[index];
        // This must run before count drops, since it finds the last entry at count - 1.
        moveLastEntry(index, mask);
        count--;
        // Adding 32 leaves the low 5 bits, the table size, untouched.
        metadata += 32;
        return old;
    }

    // Moves the last entry into the unlinked slot dst; the caller then lowers count.
    public final void moveLastEntry(int dst, int mask) {
        int src = count - 1;
        if (dst < src) {
            keys[dst] = keys[src];
            values[dst] = values[src];
            entries[dst] = entries[src];
            int[] buckets = (int[]) table;
            // The hash is recomputed because the entry keeps only its high bits and its link.
            int bucket = HashTables.hash(keys[dst]) & mask;
            // Whatever pointed to src, the bucket head or an earlier entry, is made to point to
            // dst.
            if (buckets[bucket] == src + 1) {
                buckets[bucket] = dst + 1;
            } else {
                int index = buckets[bucket] - 1;
                while ((entries[index] & mask) != src + 1) {
                    index = (entries[index] & mask) - 1;
                }
                entries[index] = (entries[index] & ~mask) | (dst + 1);
            }
        }
        // When dst is the last slot only this runs; the freed slot is cleared so it holds no
        // references.
        keys[src] = null;
        values[src] = null;
        entries[src] = 0;
    }

    @Override
    public final boolean containsKey(Object key) {
        return indexOf(key) != -1;
    }

    @Override
    public final int size() {
        return count;
    }

    @Override
    public final void clear() {
        if (needsAllocArrays()) {
            return;
        }
        // Only the first count slots are cleared, and the whole bucket table is zeroed.
        metadata += 32;
        Arrays.fill(keys, 0, count, null);
        Arrays.fill(values, 0, count, null);
        Arrays.fill(entries, 0, count, 0);
        Arrays.fill((int[]) table, 0);
        count = 0;
    }

    @Override
    public final Set entrySet() {
        // Each call returns a new view on this store.
        return new MapView(this, 0);
    }

    @Override
    public final Set keySet() {
        return new MapView(this, 1);
    }
}
