package app.registry.handlers;

/**
 * How a tagged field's integer is encoded.
 */
public enum TagMode {
    /**
     * The sole constant, so a TagProperty's mode is this or null.
     */
    DEFAULT
}
