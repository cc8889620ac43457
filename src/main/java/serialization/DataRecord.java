package serialization;

/**
 * A component record: the model type it was made for and the holder of its factory.
 */
public final class DataRecord {
    /**
     * Public and mutable; both fields are set after construction.
     */
    public int type;

    public Object handler;
}
