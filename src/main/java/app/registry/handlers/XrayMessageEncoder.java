package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for XrayMessage, which has no fields, so it writes nothing.
 */
public final class XrayMessageEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final XrayMessageEncoder INSTANCE = new XrayMessageEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
