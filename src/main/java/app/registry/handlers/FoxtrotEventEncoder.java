package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for FoxtrotEvent, which has no fields, so it writes nothing.
 */
public final class FoxtrotEventEncoder implements ValueHandler {
    public static final FoxtrotEventEncoder INSTANCE = new FoxtrotEventEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
