package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for WhiskeyRecord, which has no fields, so it writes nothing.
 */
public final class WhiskeyRecordEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final WhiskeyRecordEncoder INSTANCE = new WhiskeyRecordEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
