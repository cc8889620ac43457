package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for EchoEntry, which has no fields, so it writes nothing.
 */
public final class EchoEntryEncoder implements ValueHandler {
    public static final EchoEntryEncoder INSTANCE = new EchoEntryEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
