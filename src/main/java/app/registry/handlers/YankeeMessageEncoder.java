package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for YankeeMessage, which has no fields, so it writes nothing.
 */
public final class YankeeMessageEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final YankeeMessageEncoder INSTANCE = new YankeeMessageEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
