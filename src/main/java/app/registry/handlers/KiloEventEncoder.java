package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for KiloEvent, which has no fields, so it writes nothing.
 */
public final class KiloEventEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final KiloEventEncoder INSTANCE = new KiloEventEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
