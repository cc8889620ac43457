package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for IndiaRecord, which has no fields, so it writes nothing.
 */
public final class IndiaRecordEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final IndiaRecordEncoder INSTANCE = new IndiaRecordEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
