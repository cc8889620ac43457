package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for RomeoMessage, which has no fields, so it writes nothing.
 */
public final class RomeoMessageEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final RomeoMessageEncoder INSTANCE = new RomeoMessageEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
