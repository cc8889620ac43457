package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for BravoEntry, which has no fields, so it writes nothing.
 */
public final class BravoEntryEncoder implements ValueHandler {
    public static final BravoEntryEncoder INSTANCE = new BravoEntryEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
