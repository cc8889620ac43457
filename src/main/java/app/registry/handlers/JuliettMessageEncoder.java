package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for JuliettMessage, which has no fields, so it writes nothing.
 */
public final class JuliettMessageEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final JuliettMessageEncoder INSTANCE = new JuliettMessageEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
