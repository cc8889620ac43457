package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for UniformMessage, which has no fields, so it writes nothing.
 */
public final class UniformMessageEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final UniformMessageEncoder INSTANCE = new UniformMessageEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
