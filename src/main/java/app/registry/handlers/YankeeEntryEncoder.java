package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for YankeeEntry, which has no fields, so it writes nothing.
 */
public final class YankeeEntryEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final YankeeEntryEncoder INSTANCE = new YankeeEntryEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
