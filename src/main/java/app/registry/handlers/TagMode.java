package app.registry.handlers;

/**
 * How a tagged number is written.
 */
public enum TagMode {
    DEFAULT
}
