package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for ZuluReport, which has no fields, so it writes nothing.
 */
public final class ZuluReportEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final ZuluReportEncoder INSTANCE = new ZuluReportEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
