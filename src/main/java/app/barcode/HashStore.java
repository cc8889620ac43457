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
        return (1 << (metadata & 31)) - 1;
    }

    public final int indexOf(Object key) {
        if (needsAllocArrays()) {
            return -1;
        }
        int hash = HashTables.hash(key);
        int mask = hashTableMask();
        int next = ((int[]) table)[hash & mask];
        while (next != 0) {
            int index = next - 1;
            int entry = entries[index];
            if ((entry & ~mask) == (hash & ~mask) && Equality.equal(key, keys[index])) {
                return index;
            }
            next = entry & mask;
        }
        return -1;
    }

    @Override
    public final Object put(Object key, Object value) {
        if (needsAllocArrays()) {
            resize(4);
        }
        int index = indexOf(key);
        if (index != -1) {
            Object old = values[index];
            values[index] = value;
            return old;
        }
        if (count == keys.length) {
            resize(count * 2);
        }
        index = count;
        keys[index] = key;
        values[index] = value;
        link(index, HashTables.hash(key));
        count++;
        metadata += 32;
        return null;
    }

    public final Object removeKey(Object key) {
        if (needsAllocArrays()) {
            return NOT_FOUND;
        }
        int mask = hashTableMask();
        int index = HashTables.removeEntry(key, null, mask, table, entries, keys, null);
        if (index == -1) {
            return NOT_FOUND;
        }
        Object old = values[index];
        moveLastEntry(index, mask);
        count--;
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
            int bucket = HashTables.hash(keys[dst]) & mask;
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
        metadata += 32;
        Arrays.fill(keys, 0, count, null);
        Arrays.fill(values, 0, count, null);
        Arrays.fill(entries, 0, count, 0);
        Arrays.fill((int[]) table, 0);
        count = 0;
    }

    @Override
    public final Set entrySet() {
        return new MapView(this, 0);
    }

    @Override
    public final Set keySet() {
        return new MapView(this, 1);
    }

    // Grows the arrays to capacity entries with a table twice that size, so that an entry's next
    // index plus one always fits below the mask.
    private void resize(int capacity) {
        keys = keys == null ? new Object[capacity] : Arrays.copyOf(keys, capacity);
        values = values == null ? new Object[capacity] : Arrays.copyOf(values, capacity);
        entries = new int[capacity];
        table = new int[capacity * 2];
        metadata = (metadata & ~31) | Integer.numberOfTrailingZeros(capacity * 2);
        for (int index = 0; index < count; index++) {
            link(index, HashTables.hash(keys[index]));
        }
    }

    private void link(int index, int hash) {
        int mask = hashTableMask();
        int[] buckets = (int[]) table;
        entries[index] = (hash & ~mask) | buckets[hash & mask];
        buckets[hash & mask] = index + 1;
    }
}
