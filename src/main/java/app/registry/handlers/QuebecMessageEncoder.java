package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for QuebecMessage, which has no fields, so it writes nothing.
 */
public final class QuebecMessageEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final QuebecMessageEncoder INSTANCE = new QuebecMessageEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
