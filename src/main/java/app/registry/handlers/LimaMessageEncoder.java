package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for LimaMessage, which has no fields, so it writes nothing.
 */
public final class LimaMessageEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final LimaMessageEncoder INSTANCE = new LimaMessageEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
