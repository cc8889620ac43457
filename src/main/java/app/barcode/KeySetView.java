package app.barcode;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * Key set of a {@link CompactHashMap}: the keys of its store, whose values are collections.
 * Removing a key through it clears that key's collection and drops the key.
 */
public final class KeySetView extends AbstractSet {
    public final HashStore store;

    // The owner is not kept; the store holds everything the view reads.
    public KeySetView(CompactHashMap owner, HashStore store) {
        this.store = store;
    }

    @Override
    public final Iterator iterator() {
        // Each key comes from the store's entry set, wrapped by NodeIterator.
        return new NodeIterator(this, store.entrySet().iterator());
    }

    @Override
    public final int size() {
        // One key per store entry, so the sizes match.
        return store.size();
    }
}
