package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for BravoReport, which has no fields, so it writes nothing.
 */
public final class BravoReportEncoder implements ValueHandler {
    public static final BravoReportEncoder INSTANCE = new BravoReportEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
