package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for WhiskeyEvent, which has no fields, so it writes nothing.
 */
public final class WhiskeyEventEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final WhiskeyEventEncoder INSTANCE = new WhiskeyEventEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
