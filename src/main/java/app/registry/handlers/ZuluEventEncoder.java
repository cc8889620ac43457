package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for ZuluEvent, which has no fields, so it writes nothing.
 */
public final class ZuluEventEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final ZuluEventEncoder INSTANCE = new ZuluEventEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
