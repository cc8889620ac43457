package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for TangoReport, which has no fields, so it writes nothing.
 */
public final class TangoReportEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final TangoReportEncoder INSTANCE = new TangoReportEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
