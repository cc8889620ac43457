package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for AlphaEvent, which has no fields, so it writes nothing.
 */
public final class AlphaEventEncoder implements ValueHandler {
    public static final AlphaEventEncoder INSTANCE = new AlphaEventEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
