package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for ZuluEntry, which has no fields, so it writes nothing.
 */
public final class ZuluEntryEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final ZuluEntryEncoder INSTANCE = new ZuluEntryEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
