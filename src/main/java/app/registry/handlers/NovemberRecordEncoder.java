package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for NovemberRecord, which has no fields, so it writes nothing.
 */
public final class NovemberRecordEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final NovemberRecordEncoder INSTANCE = new NovemberRecordEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
