package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for AlphaMessage, which has no fields, so it writes nothing.
 */
public final class AlphaMessageEncoder implements ValueHandler {
    public static final AlphaMessageEncoder INSTANCE = new AlphaMessageEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
