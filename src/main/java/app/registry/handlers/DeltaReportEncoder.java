package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for DeltaReport, which has no fields, so it writes nothing.
 */
public final class DeltaReportEncoder implements ValueHandler {
    public static final DeltaReportEncoder INSTANCE = new DeltaReportEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
