/*
 * Exercises HashStore, which keeps its entries in parallel key, value and link arrays reached
 * through a power-of-two bucket table. It also covers the CompactHashMap multimap built on a
 * HashStore and NodeIterator over a tree of byte leaves. Nothing in the program inserts into a
 * store, so fill lays out the arrays by hand before the tests check iteration, view removal, entry
 * views, equality and concurrent-modification detection. Collider crowds many keys into three hash
 * classes, so each removal has to relink a bucket chain.
 */
package app.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class CompactHashMapTest {
    // Keys with equal hashes share a bucket, so removal has to relink chains.
    private static final class Collider {
        /**
         * Equality goes by id, while hashCode is id % 3. Ids 1, 4 and 7 therefore all hash to 1
         * yet stay distinct keys.
         */
        final int id;

        Collider(int id) {
            this.id = id;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Collider && ((Collider) o).id == id;
        }

        @Override
        public int hashCode() {
            return id % 3;
        }
    }

    // Fills a store as its arrays lay entries out (nothing in the program adds to one): each
    // entry links to the former head of its bucket.
    private static HashStore fill(HashStore store, Object... keysAndValues) {
        int count = keysAndValues.length / 2;
        // The table size is a power of two, so hash & mask selects a bucket. 20 entries give 16 *
        // 4 = 64 buckets, and 3 entries give 2 * 4 = 8.
        int[] buckets = new int[Integer.highestOneBit(count) * 4];
        store.table = buckets;
        // metadata receives the table's bit count (64 buckets gives 6) before hashTableMask is
        // read on the line after the arrays are made.
        store.metadata = Integer.numberOfTrailingZeros(buckets.length);
        store.keys = new Object[count];
        store.values = new Object[count];
        store.entries = new int[count];
        int mask = store.hashTableMask();
        for (int i = 0; i < count; i++) {
            store.keys[i] = keysAndValues[2 * i];
            store.values[i] = keysAndValues[2 * i + 1];
            int hash = HashTables.hash(store.keys[i]);
            // Each link keeps the hash bits above the mask together with the bucket's previous
            // head, so entries sharing a bucket form a chain ending at 0.
            store.entries[i] = (hash & ~mask) | buckets[hash & mask];
            // Slots are stored 1-based so that 0 in a bucket still means empty. The newest entry
            // becomes the bucket's head.
            buckets[hash & mask] = i + 1;
        }
        store.count = count;
        return store;
    }

    /**
     * Key Collider(i) maps to "v" + i, so Collider(7) holds "v7".
     */
    private static HashStore collidersOf(int count) {
        Object[] keysAndValues = new Object[count * 2];
        for (int i = 0; i < count; i++) {
            keysAndValues[2 * i] = new Collider(i);
            keysAndValues[2 * i + 1] = "v" + i;
        }
        return fill(new HashStore(), keysAndValues);
    }

    @Test
    public void storeViewsIterateAndRemoveAcrossSharedBuckets() {
        HashStore store = collidersOf(20);
        assertEquals(20, store.size());
        Map<Object, Object> expected = new HashMap<>();
        for (Object o : store.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            expected.put(entry.getKey(), entry.getValue());
        }
        assertEquals(20, expected.size());
        assertEquals("v7", expected.get(new Collider(7)));

        // Removing through the entry set needs both key and value to match, so the wrong value
        // leaves Collider(4) in place.
        assertFalse(store.entrySet().remove(new SimpleEntry<>(new Collider(4), "other")));
        assertTrue(store.entrySet().contains(new SimpleEntry<>(new Collider(4), "v4")));
        assertTrue(store.entrySet().remove(new SimpleEntry<>(new Collider(4), "v4")));
        // The first removal of Collider(10) succeeds and the second reports false because the key
        // is gone.
        assertTrue(store.keySet().remove(new Collider(10)));
        assertFalse(store.keySet().remove(new Collider(10)));
        assertFalse(store.containsKey(new Collider(4)));

        // Removing through the iterator while walking shared chains must neither skip nor repeat
        // keys. Only the odd ids remain afterwards.
        for (Iterator it = store.keySet().iterator(); it.hasNext(); ) {
            if (((Collider) it.next()).id % 2 == 0) {
                it.remove();
            }
        }
        Set<Integer> left = new HashSet<>();
        for (Object key : store.keySet()) {
            left.add(((Collider) key).id);
            // Each surviving key must still find its own value after the relinking.
            assertEquals("v" + ((Collider) key).id, store.get(key));
        }
        assertEquals(new HashSet<>(Arrays.asList(1, 3, 5, 7, 9, 11, 13, 15, 17, 19)), left);

        store.entrySet().clear();
        assertTrue(store.isEmpty());
        assertFalse(store.keySet().iterator().hasNext());
    }

    @Test
    public void entryFollowsItsKeyAndIteratorsSeeOtherChanges() {
        HashStore store = collidersOf(3);
        Iterator entries = store.entrySet().iterator();
        entries.next();
        entries.next();
        // The third entry is Collider(2), held in the last slot.
        Map.Entry last = (Map.Entry) entries.next();
        Object key = last.getKey();
        // Removing the first entry moves the last one into its slot.
        store.remove(new Collider(0));
        // The entry follows its key rather than its slot. After the move it still reads "v2", and
        // setValue writes through to the store.
        assertEquals("v2", last.getValue());
        last.setValue("set");
        assertEquals("set", store.get(key));
        // Equality and hashCode match SimpleEntry's, as the Map.Entry contract requires.
        assertEquals(new SimpleEntry<>(key, "set"), last);
        assertEquals(new SimpleEntry<>(key, "set").hashCode(), last.hashCode());

        Iterator it = store.values().iterator();
        it.next();
        store.remove(new Collider(1));
        // A removal made after the values iterator was created makes its next call fail.
        assertThrows(ConcurrentModificationException.class, it::next);
    }

    @Test
    public void multimapViewsWorkThroughTheStore() {
        CompactHashMap map = new CompactHashMap();
        CompactHashMap other = new CompactHashMap();
        assertEquals(map, other);
        List<Object> a = new ArrayList<>(Arrays.asList(1, 2));
        // The two maps receive the same keys in opposite order and use different list classes.
        // They still compare equal because their lists compare by contents.
        fill(map.table, "a", a, "b", new ArrayList<>(Arrays.asList(3)));
        fill(other.table, "b", Arrays.asList(3), "a", Arrays.asList(1, 2));
        assertEquals(map, other);
        assertEquals(map.hashCode(), other.hashCode());
        assertEquals(2, map.keySet().size());
        assertEquals(Arrays.asList(1, 2), map.asMap().get("a"));

        Iterator keys = map.keySet().iterator();
        // remove before any next call, or twice for the same key, throws IllegalStateException.
        assertThrows(IllegalStateException.class, keys::remove);
        while (keys.hasNext()) {
            if (keys.next().equals("a")) {
                keys.remove();
                assertThrows(IllegalStateException.class, keys::remove);
            }
        }
        // Removing a key through the key iterator empties that key's own value list, so the
        // caller's list a ends up empty.
        assertTrue("the removed key's values are cleared", a.isEmpty());
        assertEquals("{b=[3]}", map.toString());
        // other still holds "a", so the maps no longer match.
        assertNotEquals(map, other);
        map.keySet().clear();
        assertTrue(map.table.isEmpty());
    }

    @Test
    public void ropeLeavesAreWalkedLeftToRightSkippingEmptyOnes() {
        M first = new M(new byte[] {1});
        M empty = new M(new byte[0]);
        M last = new M(new byte[] {2, 3});
        // The tree is first, then a node holding (two empty leaves) and last. Leaves come out left
        // to right with the empty ones skipped, so only first and last appear.
        NodeIterator leaves = new NodeIterator(new O0_2(first, new O0_2(new O0_2(empty, empty), last)));
        assertEquals(first, leaves.next());
        assertEquals(last, leaves.next());
        assertFalse(leaves.hasNext());
        assertThrows(UnsupportedOperationException.class, leaves::remove);
    }
}
