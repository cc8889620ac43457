package tasks;

/**
 * Holds a value that a factory created.
 */
public final class ValueHolder {
    public final Object value;

    /**
     * The second argument is ignored; only value is stored.
     */
    public ValueHolder(Object value, int unused) {
        this.value = value;
    }
}
