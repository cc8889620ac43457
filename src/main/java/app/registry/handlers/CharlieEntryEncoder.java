package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for CharlieEntry, which has no fields, so it writes nothing.
 */
public final class CharlieEntryEncoder implements ValueHandler {
    public static final CharlieEntryEncoder INSTANCE = new CharlieEntryEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
