package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for BravoEvent, which has no fields, so it writes nothing.
 */
public final class BravoEventEncoder implements ValueHandler {
    public static final BravoEventEncoder INSTANCE = new BravoEventEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
