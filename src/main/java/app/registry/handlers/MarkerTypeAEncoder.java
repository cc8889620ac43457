package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for MarkerTypeA, which has no fields, so it writes nothing.
 */
public final class MarkerTypeAEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final MarkerTypeAEncoder INSTANCE = new MarkerTypeAEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
