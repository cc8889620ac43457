/*
 * Gives a Map.Entry for one slot of a HashStore that stays tied to its key rather than its slot.
 * The key is captured at construction. Value reads and writes first call updateIndex, which finds
 * the key again with indexOf when the slot is out of range or now holds another key, as after
 * moveLastEntry shifts entries.
 */
package app.barcode;

import java.util.Map;

/**
 * The entry of a {@link HashStore} at an index. If the store has since moved or removed the key,
 * the key is looked up again.
 */
public final class IndexedEntry implements Map.Entry {
    public final HashStore store;
    public final Object key;
    public int index;

    public IndexedEntry(HashStore store, int index) {
        this.store = store;
        this.key = store.keys[index];
        this.index = index;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        updateIndex();
        // A key no longer in the store reads as null.
        return index == -1 ? null : store.values[index];
    }

    @Override
    public final Object setValue(Object value) {
        updateIndex();
        Object old = store.values[index];
        store.values[index] = value;
        return old;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry other = (Map.Entry) o;
        return Equality.equal(key, other.getKey()) && Equality.equal(getValue(), other.getValue());
    }

    @Override
    public final int hashCode() {
        Object value = getValue();
        // Follows the Map.Entry contract: the key's hash XOR the value's hash, with 0 standing for
        // null.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    private void updateIndex() {
        if (index == -1 || index >= store.count || !Equality.equal(key, store.keys[index])) {
            index = store.indexOf(key);
        }
    }
}
