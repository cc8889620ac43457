package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for GolfEvent, which has no fields, so it writes nothing.
 */
public final class GolfEventEncoder implements ValueHandler {
    public static final GolfEventEncoder INSTANCE = new GolfEventEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
