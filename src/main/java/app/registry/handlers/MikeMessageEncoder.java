package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for MikeMessage, which has no fields, so it writes nothing.
 */
public final class MikeMessageEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final MikeMessageEncoder INSTANCE = new MikeMessageEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
