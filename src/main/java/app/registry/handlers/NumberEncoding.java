package app.registry.handlers;

/**
 * How a numbered field's integer is encoded.
 */
public enum NumberEncoding {
    /**
     * The only constant, so a field of this type holds DEFAULT or null.
     */
    DEFAULT
}
