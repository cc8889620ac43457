package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for XrayEvent, which has no fields, so it writes nothing.
 */
public final class XrayEventEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final XrayEventEncoder INSTANCE = new XrayEventEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
