package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for WhiskeyMessage, which has no fields, so it writes nothing.
 */
public final class WhiskeyMessageEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final WhiskeyMessageEncoder INSTANCE = new WhiskeyMessageEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
