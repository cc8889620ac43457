package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for CharlieMessage, which has no fields, so it writes nothing.
 */
public final class CharlieMessageEncoder implements ValueHandler {
    public static final CharlieMessageEncoder INSTANCE = new CharlieMessageEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
