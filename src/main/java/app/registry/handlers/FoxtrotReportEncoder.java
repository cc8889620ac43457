package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for FoxtrotReport, which has no fields, so it writes nothing.
 */
public final class FoxtrotReportEncoder implements ValueHandler {
    public static final FoxtrotReportEncoder INSTANCE = new FoxtrotReportEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
