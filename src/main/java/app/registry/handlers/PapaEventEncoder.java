package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for PapaEvent, which has no fields, so it writes nothing.
 */
public final class PapaEventEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final PapaEventEncoder INSTANCE = new PapaEventEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
