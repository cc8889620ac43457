package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for YankeeEvent, which has no fields, so it writes nothing.
 */
public final class YankeeEventEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final YankeeEventEncoder INSTANCE = new YankeeEventEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
