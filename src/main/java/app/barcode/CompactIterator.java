package app.barcode;

/** Iterates a {@link HashStore}'s keys (kind 0), entries (kind 1) or values (any other kind). */
public final class CompactIterator extends IteratorBase {
  public final int kind;
  public final HashStore store;

  public CompactIterator(HashStore store, int kind) {
    super(store);
    this.kind = kind;
    this.store = store;
  }

  @Override
  public final Object output(int index) {
    // Kind 1 builds a new IndexedEntry on every call. Any kind other than 0 or 1 returns values.
    switch (kind) {
      case 0:
        return store.keys[index];
      case 1:
        return new IndexedEntry(store, index);
      default:
        return store.values[index];
    }
  }
}
