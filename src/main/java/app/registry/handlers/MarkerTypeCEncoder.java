package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for MarkerTypeC, which has no fields, so it writes nothing.
 */
public final class MarkerTypeCEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final MarkerTypeCEncoder INSTANCE = new MarkerTypeCEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
