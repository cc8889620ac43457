package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for CharlieEvent, which has no fields, so it writes nothing.
 */
public final class CharlieEventEncoder implements ValueHandler {
    public static final CharlieEventEncoder INSTANCE = new CharlieEventEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
