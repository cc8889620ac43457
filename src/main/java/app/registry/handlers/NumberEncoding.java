package app.registry.handlers;

/**
 * How a field's number is written.
 */
public enum NumberEncoding {
    DEFAULT
}
