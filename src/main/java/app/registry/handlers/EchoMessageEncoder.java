package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for EchoMessage, which has no fields, so it writes nothing.
 */
public final class EchoMessageEncoder implements ValueHandler {
    public static final EchoMessageEncoder INSTANCE = new EchoMessageEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
