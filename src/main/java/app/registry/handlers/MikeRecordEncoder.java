package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for MikeRecord, which has no fields, so it writes nothing.
 */
public final class MikeRecordEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final MikeRecordEncoder INSTANCE = new MikeRecordEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
