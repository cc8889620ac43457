package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for RomeoRecord, which has no fields, so it writes nothing.
 */
public final class RomeoRecordEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final RomeoRecordEncoder INSTANCE = new RomeoRecordEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
