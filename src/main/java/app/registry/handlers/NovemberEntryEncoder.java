package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for NovemberEntry, which has no fields, so it writes nothing.
 */
public final class NovemberEntryEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final NovemberEntryEncoder INSTANCE = new NovemberEntryEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
