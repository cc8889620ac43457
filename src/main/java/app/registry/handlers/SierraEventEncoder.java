package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for SierraEvent, which has no fields, so it writes nothing.
 */
public final class SierraEventEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final SierraEventEncoder INSTANCE = new SierraEventEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
