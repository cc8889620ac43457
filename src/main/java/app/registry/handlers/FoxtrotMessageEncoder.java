package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for FoxtrotMessage, which has no fields, so it writes nothing.
 */
public final class FoxtrotMessageEncoder implements ValueHandler {
    public static final FoxtrotMessageEncoder INSTANCE = new FoxtrotMessageEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
