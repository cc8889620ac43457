package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for FoxtrotSample, which has no fields, so it writes nothing.
 */
public final class FoxtrotSampleEncoder implements ValueHandler {
    public static final FoxtrotSampleEncoder INSTANCE = new FoxtrotSampleEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
