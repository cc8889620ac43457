package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for XrayEntry, which has no fields, so it writes nothing.
 */
public final class XrayEntryEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final XrayEntryEncoder INSTANCE = new XrayEntryEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
