package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for XrayRecord, which has no fields, so it writes nothing.
 */
public final class XrayRecordEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final XrayRecordEncoder INSTANCE = new XrayRecordEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
