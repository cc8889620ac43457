package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for PapaRecord, which has no fields, so it writes nothing.
 */
public final class PapaRecordEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final PapaRecordEncoder INSTANCE = new PapaRecordEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
