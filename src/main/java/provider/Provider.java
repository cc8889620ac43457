package provider;

/** Supplies a value each time it is asked. */
public interface Provider<T> {
    /**
     * Whether each call returns a new value is up to the implementation.
     */
    T get();
}
