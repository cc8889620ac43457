package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for MikeEntry, which has no fields, so it writes nothing.
 */
public final class MikeEntryEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final MikeEntryEncoder INSTANCE = new MikeEntryEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
