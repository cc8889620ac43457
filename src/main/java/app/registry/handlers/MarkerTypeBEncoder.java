package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for MarkerTypeB, which has no fields, so it writes nothing.
 */
public final class MarkerTypeBEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final MarkerTypeBEncoder INSTANCE = new MarkerTypeBEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
