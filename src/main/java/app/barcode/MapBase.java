/*
 * Builds and caches a key-set view and a map view over the HashStore of the CompactHashMap
 * subclass, and bases equality, hashing and text on the map view. The casts throw
 * ClassCastException for any other subclass. Both caches are transient, so after deserialization
 * they are null and get rebuilt on first request.
 */
package app.barcode;

import java.util.Map;
import java.util.Set;

public abstract class MapBase {

  public transient KeySetView keySetView;
  public transient AsMapView mapView;

  public MapBase() {}

  public final Set keySet() {
    KeySetView ks = keySetView;
    if (ks == null) {
      CompactHashMap owner = (CompactHashMap) this;
      return keySetView = new KeySetView(owner, owner.table);
    }
    return ks;
  }

  public final Map asMap() {
    AsMapView mv = mapView;
    if (mv == null) {
      CompactHashMap owner = (CompactHashMap) this;
      return mapView = new AsMapView(owner, owner.table, 0);
    }
    return mv;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof MapBase)) {
      return false;
    }

    MapBase that = (MapBase) o;
    // Two instances are equal exactly when their map views compare equal.
    return this.asMap().equals(that.asMap());
  }

  @Override
  public final int hashCode() {
    // Hash and text come from the view's map field rather than from the view object itself.
    return ((AsMapView) asMap()).map.hashCode();
  }

  @Override
  public final String toString() {
    return ((AsMapView) asMap()).map.toString();
  }

  public MapBase(int unused) {}
}
