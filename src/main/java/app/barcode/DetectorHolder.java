package app.barcode;

/**
 * Holds the factory that a component record creates its detector with.
 */
public final class DetectorHolder {
    public final DetectorFactory factory;

    /**
     * The factory is stored as given; null is not rejected.
     */
    public DetectorHolder(DetectorFactory factory) {
        this.factory = factory;
    }
}
