package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for IndiaEntry, which has no fields, so it writes nothing.
 */
public final class IndiaEntryEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final IndiaEntryEncoder INSTANCE = new IndiaEntryEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
