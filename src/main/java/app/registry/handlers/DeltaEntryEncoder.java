package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for DeltaEntry, which has no fields, so it writes nothing.
 */
public final class DeltaEntryEncoder implements ValueHandler {
    public static final DeltaEntryEncoder INSTANCE = new DeltaEntryEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
