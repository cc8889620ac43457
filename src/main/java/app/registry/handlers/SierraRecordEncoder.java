package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for SierraRecord, which has no fields, so it writes nothing.
 */
public final class SierraRecordEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final SierraRecordEncoder INSTANCE = new SierraRecordEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
