package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for UniformEvent, which has no fields, so it writes nothing.
 */
public final class UniformEventEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final UniformEventEncoder INSTANCE = new UniformEventEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
