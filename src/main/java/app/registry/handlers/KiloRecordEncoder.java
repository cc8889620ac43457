package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for KiloRecord, which has no fields, so it writes nothing.
 */
public final class KiloRecordEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final KiloRecordEncoder INSTANCE = new KiloRecordEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
