package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for JuliettRecord, which has no fields, so it writes nothing.
 */
public final class JuliettRecordEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final JuliettRecordEncoder INSTANCE = new JuliettRecordEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
