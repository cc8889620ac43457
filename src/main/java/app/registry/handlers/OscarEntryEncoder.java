package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for OscarEntry, which has no fields, so it writes nothing.
 */
public final class OscarEntryEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final OscarEntryEncoder INSTANCE = new OscarEntryEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
