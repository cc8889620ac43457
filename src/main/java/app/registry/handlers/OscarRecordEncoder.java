package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for OscarRecord, which has no fields, so it writes nothing.
 */
public final class OscarRecordEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final OscarRecordEncoder INSTANCE = new OscarRecordEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
