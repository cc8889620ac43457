package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for KiloEntry, which has no fields, so it writes nothing.
 */
public final class KiloEntryEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final KiloEntryEncoder INSTANCE = new KiloEntryEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
