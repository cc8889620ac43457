package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for YankeeReport, which has no fields, so it writes nothing.
 */
public final class YankeeReportEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final YankeeReportEncoder INSTANCE = new YankeeReportEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
