package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for EchoEvent, which has no fields, so it writes nothing.
 */
public final class EchoEventEncoder implements ValueHandler {
    public static final EchoEventEncoder INSTANCE = new EchoEventEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
