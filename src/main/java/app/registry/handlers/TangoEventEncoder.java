package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for TangoEvent, which has no fields, so it writes nothing.
 */
public final class TangoEventEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final TangoEventEncoder INSTANCE = new TangoEventEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
