package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for AlphaRecord, which has no fields, so it writes nothing.
 */
public final class AlphaRecordEncoder implements ValueHandler {
    public static final AlphaRecordEncoder INSTANCE = new AlphaRecordEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
