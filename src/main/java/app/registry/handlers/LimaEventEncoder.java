package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for LimaEvent, which has no fields, so it writes nothing.
 */
public final class LimaEventEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final LimaEventEncoder INSTANCE = new LimaEventEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
