package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for DeltaSample, which has no fields, so it writes nothing.
 */
public final class DeltaSampleEncoder implements ValueHandler {
    public static final DeltaSampleEncoder INSTANCE = new DeltaSampleEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
