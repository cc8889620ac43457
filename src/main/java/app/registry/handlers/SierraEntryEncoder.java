package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for SierraEntry, which has no fields, so it writes nothing.
 */
public final class SierraEntryEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final SierraEntryEncoder INSTANCE = new SierraEntryEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
