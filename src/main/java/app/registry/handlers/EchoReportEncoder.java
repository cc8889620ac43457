package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for EchoReport, which has no fields, so it writes nothing.
 */
public final class EchoReportEncoder implements ValueHandler {
    public static final EchoReportEncoder INSTANCE = new EchoReportEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
