package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for LimaEntry, which has no fields, so it writes nothing.
 */
public final class LimaEntryEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final LimaEntryEncoder INSTANCE = new LimaEntryEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
