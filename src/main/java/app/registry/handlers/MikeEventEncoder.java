package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for MikeEvent, which has no fields, so it writes nothing.
 */
public final class MikeEventEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final MikeEventEncoder INSTANCE = new MikeEventEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
