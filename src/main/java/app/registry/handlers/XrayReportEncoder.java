package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for XrayReport, which has no fields, so it writes nothing.
 */
public final class XrayReportEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final XrayReportEncoder INSTANCE = new XrayReportEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
