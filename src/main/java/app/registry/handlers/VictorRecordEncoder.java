package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for VictorRecord, which has no fields, so it writes nothing.
 */
public final class VictorRecordEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final VictorRecordEncoder INSTANCE = new VictorRecordEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
