/*
 * Each operation first calls store.delegate(). When that returns a map, the call goes through the
 * map's own entrySet or keySet. Only when it returns null does the view read or change the store's
 * table, entries, keys and values arrays directly. Clearing and sizing ignore the kind, and
 * iteration over the arrays uses a CompactIterator.
 */
package app.barcode;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/** Entry-set view (kind 0) or key-set view (any other kind) over a {@link HashStore}. */
public final class MapView extends AbstractSet {
  public final int kind;
  public final HashStore store;

  public MapView(HashStore store, int kind) {
    this.kind = kind;
    this.store = store;
  }

  @Override
  public final void clear() {
    // Both kinds empty the whole store, so clearing a key view also drops every value.
    switch (kind) {
      case 0:
        store.clear();
        return;
      default:
        store.clear();
        return;
    }
  }

  @Override
  public final boolean contains(Object o) {
    switch (kind) {
      case 0:
        {
          Map map = store.delegate();
          boolean contains;
          if (map != null) {
            contains = map.entrySet().contains(o);
          } else {
            if (o instanceof Map.Entry) {
              Map.Entry entry = (Map.Entry) o;
              int index = store.indexOf(entry.getKey());
              // An entry matches only if its key is present and the stored value equals its value
              // via Equality.
              if (index != -1) {
                Object[] values = store.values;
                if (Equality.equal(values[index], entry.getValue())) {
                  return true;
                }
              }
            }
            // Non-entry objects, absent keys and mismatched values all end here with false.
            contains = false;
          }
          return contains;
        }
      default:
        return this.store.containsKey(o);
    }
  }

  @Override
  public final Iterator iterator() {
    switch (kind) {
      case 0:
        {
          Map map = store.delegate();
          // CompactIterator kind 1 yields entries and kind 0 yields keys, so its numbering is the
          // reverse of MapView's.
          return map != null ? map.entrySet().iterator() : new CompactIterator(store, 1);
        }
      default:
        {
          Map map = store.delegate();
          return map != null ? map.keySet().iterator() : new CompactIterator(store, 0);
        }
    }
  }

  @Override
  public final boolean remove(Object o) {
    switch (this.kind) {
      case 0:
        {
          Map map = store.delegate();
          boolean remove;
          if (map != null) {
            remove = map.entrySet().remove(o);
          } else {
            if (o instanceof Map.Entry) {
              Map.Entry entry = (Map.Entry) o;
              // When needsAllocArrays reports true, the arrays are not touched and the removal
              // returns false.
              if (!store.needsAllocArrays()) {
                int mask = store.hashTableMask();
                Object key = entry.getKey();
                Object value = entry.getValue();
                // A return of -1 means the key was not found paired with an equal value; any other
                // return is the freed index.
                int index = HashTables.removeEntry(
                    key, value, mask, store.table, store.entries, store.keys, store.values);
                if (index != -1) {
                  // Bookkeeping runs only after a successful removal: moveLastEntry with the same
                  // mask is called while count still includes the removed entry, and only then is
                  // the count lowered.
                  store.moveLastEntry(index, mask);
                  store.count--;
                  store.metadata += 32;
                  return true;
                }
              }
            }
            remove = false;
          }
          return remove;
        }
      default:
        {
          Map map = store.delegate();
          // Without a delegate, a key counts as removed exactly when removeKey returns something
          // other than the NOT_FOUND sentinel.
          return map != null ? map.keySet().remove(o) : store.removeKey(o) != HashStore.NOT_FOUND;
        }
    }
  }

  @Override
  public final int size() {
    // Both kinds report the store's size, one element per key.
    switch (kind) {
      case 0:
        return store.size();
      default:
        return store.size();
    }
  }
}
