package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for AlphaEntry, which has no fields, so it writes nothing.
 */
public final class AlphaEntryEncoder implements ValueHandler {
    public static final AlphaEntryEncoder INSTANCE = new AlphaEntryEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
