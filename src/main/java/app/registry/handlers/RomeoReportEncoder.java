package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for RomeoReport, which has no fields, so it writes nothing.
 */
public final class RomeoReportEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final RomeoReportEncoder INSTANCE = new RomeoReportEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
