package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for BravoSample, which has no fields, so it writes nothing.
 */
public final class BravoSampleEncoder implements ValueHandler {
    public static final BravoSampleEncoder INSTANCE = new BravoSampleEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
