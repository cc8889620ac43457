package shared;

/** Holds a key's secret bytes; ProcessorDispatcher keeps a copy of them in it. */
public final class KeyBytes {
    public final Object value;

    /**
     * kind is not stored; only value is kept.
     */
    public KeyBytes(Object value, int kind) {
        this.value = value;
    }
}
