package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for RomeoEntry, which has no fields, so it writes nothing.
 */
public final class RomeoEntryEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final RomeoEntryEncoder INSTANCE = new RomeoEntryEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
