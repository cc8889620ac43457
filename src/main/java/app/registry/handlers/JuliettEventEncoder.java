package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for JuliettEvent, which has no fields, so it writes nothing.
 */
public final class JuliettEventEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final JuliettEventEncoder INSTANCE = new JuliettEventEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
