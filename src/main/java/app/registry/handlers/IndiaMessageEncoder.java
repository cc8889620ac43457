package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for IndiaMessage, which has no fields, so it writes nothing.
 */
public final class IndiaMessageEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final IndiaMessageEncoder INSTANCE = new IndiaMessageEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
