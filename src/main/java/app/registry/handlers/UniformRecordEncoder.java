package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for UniformRecord, which has no fields, so it writes nothing.
 */
public final class UniformRecordEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final UniformRecordEncoder INSTANCE = new UniformRecordEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
