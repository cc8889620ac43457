package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for YankeeRecord, which has no fields, so it writes nothing.
 */
public final class YankeeRecordEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final YankeeRecordEncoder INSTANCE = new YankeeRecordEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
