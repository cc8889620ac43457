package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for CharlieReport, which has no fields, so it writes nothing.
 */
public final class CharlieReportEncoder implements ValueHandler {
    public static final CharlieReportEncoder INSTANCE = new CharlieReportEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
