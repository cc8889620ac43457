package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for DeltaMessage, which has no fields, so it writes nothing.
 */
public final class DeltaMessageEncoder implements ValueHandler {
    public static final DeltaMessageEncoder INSTANCE = new DeltaMessageEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
