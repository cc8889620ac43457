package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for PapaEntry, which has no fields, so it writes nothing.
 */
public final class PapaEntryEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final PapaEntryEncoder INSTANCE = new PapaEntryEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
