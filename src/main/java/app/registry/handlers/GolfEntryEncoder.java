package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for GolfEntry, which has no fields, so it writes nothing.
 */
public final class GolfEntryEncoder implements ValueHandler {
    public static final GolfEntryEncoder INSTANCE = new GolfEntryEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
