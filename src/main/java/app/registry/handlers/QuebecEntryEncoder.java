package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for QuebecEntry, which has no fields, so it writes nothing.
 */
public final class QuebecEntryEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final QuebecEntryEncoder INSTANCE = new QuebecEntryEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
