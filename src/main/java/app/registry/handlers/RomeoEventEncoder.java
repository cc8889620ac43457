package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for RomeoEvent, which has no fields, so it writes nothing.
 */
public final class RomeoEventEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final RomeoEventEncoder INSTANCE = new RomeoEventEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
