package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for VictorEvent, which has no fields, so it writes nothing.
 */
public final class VictorEventEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final VictorEventEncoder INSTANCE = new VictorEventEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
