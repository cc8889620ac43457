package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for WhiskeyEntry, which has no fields, so it writes nothing.
 */
public final class WhiskeyEntryEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final WhiskeyEntryEncoder INSTANCE = new WhiskeyEntryEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
