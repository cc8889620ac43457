package app.barcode;

/**
 * Creates a detector component.
 */
public interface DetectorSource {
    /**
     * Whether each call makes a new component is left to the implementation.
     */
    tasks.ValueHolder create();
}
