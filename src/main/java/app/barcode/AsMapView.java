package app.barcode;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/**
 * Map view of a {@link CompactHashMap}: each key with its collection of values, read and changed
 * through the store.
 */
public final class AsMapView extends AbstractMap {
    public final Map map;

    // The owner is not kept; the store holds everything the view reads.
    public AsMapView(CompactHashMap owner, HashStore map, int unused) {
        this.map = map;
    }

    @Override
    public final Set entrySet() {
        // Entries come straight from the store's own entry set, as a new view on each call.
        return map.entrySet();
    }
}
