package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for VictorReport, which has no fields, so it writes nothing.
 */
public final class VictorReportEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final VictorReportEncoder INSTANCE = new VictorReportEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
