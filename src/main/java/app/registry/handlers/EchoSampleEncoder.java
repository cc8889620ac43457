package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for EchoSample, which has no fields, so it writes nothing.
 */
public final class EchoSampleEncoder implements ValueHandler {
    public static final EchoSampleEncoder INSTANCE = new EchoSampleEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
