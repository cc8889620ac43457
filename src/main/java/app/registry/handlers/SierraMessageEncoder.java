package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for SierraMessage, which has no fields, so it writes nothing.
 */
public final class SierraMessageEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final SierraMessageEncoder INSTANCE = new SierraMessageEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
