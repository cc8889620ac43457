package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for VictorMessage, which has no fields, so it writes nothing.
 */
public final class VictorMessageEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final VictorMessageEncoder INSTANCE = new VictorMessageEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
