package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for ZuluRecord, which has no fields, so it writes nothing.
 */
public final class ZuluRecordEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final ZuluRecordEncoder INSTANCE = new ZuluRecordEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
