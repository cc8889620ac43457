package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for IndiaEvent, which has no fields, so it writes nothing.
 */
public final class IndiaEventEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final IndiaEventEncoder INSTANCE = new IndiaEventEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
