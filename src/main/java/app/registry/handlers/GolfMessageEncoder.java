package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for GolfMessage, which has no fields, so it writes nothing.
 */
public final class GolfMessageEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final GolfMessageEncoder INSTANCE = new GolfMessageEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
