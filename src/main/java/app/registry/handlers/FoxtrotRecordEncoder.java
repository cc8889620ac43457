package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for FoxtrotRecord, which has no fields, so it writes nothing.
 */
public final class FoxtrotRecordEncoder implements ValueHandler {
    public static final FoxtrotRecordEncoder INSTANCE = new FoxtrotRecordEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
