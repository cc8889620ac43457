package app.barcode;

import java.io.Serializable;

/** Map wrapper around a {@link HashStore} that must start out empty. */
public final class CompactHashMap extends MapBase
    implements Serializable {

  public final transient HashStore table;

  /** Creates an empty {@code CompactHashMap} instance. */
  public CompactHashMap() {
    super(0);
    HashStore store = new HashStore();
    // A new store must be empty. Otherwise construction fails before table is assigned.
    if (!store.isEmpty()) {
      throw new IllegalArgumentException();
    }
    table = store;
  }

}
