package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for MarkerTypeD, which has no fields, so it writes nothing.
 */
public final class MarkerTypeDEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final MarkerTypeDEncoder INSTANCE = new MarkerTypeDEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
