package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for BravoMessage, which has no fields, so it writes nothing.
 */
public final class BravoMessageEncoder implements ValueHandler {
    public static final BravoMessageEncoder INSTANCE = new BravoMessageEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
