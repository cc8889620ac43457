package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for AlphaReport, which has no fields, so it writes nothing.
 */
public final class AlphaReportEncoder implements ValueHandler {
    public static final AlphaReportEncoder INSTANCE = new AlphaReportEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
