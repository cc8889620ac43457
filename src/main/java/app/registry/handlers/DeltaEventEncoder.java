package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for DeltaEvent, which has no fields, so it writes nothing.
 */
public final class DeltaEventEncoder implements ValueHandler {
    public static final DeltaEventEncoder INSTANCE = new DeltaEventEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
