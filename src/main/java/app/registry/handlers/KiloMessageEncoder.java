package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for KiloMessage, which has no fields, so it writes nothing.
 */
public final class KiloMessageEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final KiloMessageEncoder INSTANCE = new KiloMessageEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
