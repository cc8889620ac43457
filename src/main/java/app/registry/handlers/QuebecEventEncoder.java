package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for QuebecEvent, which has no fields, so it writes nothing.
 */
public final class QuebecEventEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final QuebecEventEncoder INSTANCE = new QuebecEventEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
