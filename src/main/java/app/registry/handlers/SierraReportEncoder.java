package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for SierraReport, which has no fields, so it writes nothing.
 */
public final class SierraReportEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final SierraReportEncoder INSTANCE = new SierraReportEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
