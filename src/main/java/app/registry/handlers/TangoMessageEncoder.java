package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for TangoMessage, which has no fields, so it writes nothing.
 */
public final class TangoMessageEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final TangoMessageEncoder INSTANCE = new TangoMessageEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
