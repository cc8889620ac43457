package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for VictorEntry, which has no fields, so it writes nothing.
 */
public final class VictorEntryEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final VictorEntryEncoder INSTANCE = new VictorEntryEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
