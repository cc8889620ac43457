package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for ZuluMessage, which has no fields, so it writes nothing.
 */
public final class ZuluMessageEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final ZuluMessageEncoder INSTANCE = new ZuluMessageEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
