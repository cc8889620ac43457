package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for MarkerTypeE, which has no fields, so it writes nothing.
 */
public final class MarkerTypeEEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final MarkerTypeEEncoder INSTANCE = new MarkerTypeEEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
