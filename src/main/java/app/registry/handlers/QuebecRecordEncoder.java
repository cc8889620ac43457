package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for QuebecRecord, which has no fields, so it writes nothing.
 */
public final class QuebecRecordEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final QuebecRecordEncoder INSTANCE = new QuebecRecordEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
