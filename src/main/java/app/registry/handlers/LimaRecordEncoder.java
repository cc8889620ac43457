package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for LimaRecord, which has no fields, so it writes nothing.
 */
public final class LimaRecordEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final LimaRecordEncoder INSTANCE = new LimaRecordEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
