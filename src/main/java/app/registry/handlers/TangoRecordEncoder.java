package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for TangoRecord, which has no fields, so it writes nothing.
 */
public final class TangoRecordEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final TangoRecordEncoder INSTANCE = new TangoRecordEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
