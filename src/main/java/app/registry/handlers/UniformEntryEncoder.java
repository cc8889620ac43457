package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for UniformEntry, which has no fields, so it writes nothing.
 */
public final class UniformEntryEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final UniformEntryEncoder INSTANCE = new UniformEntryEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
