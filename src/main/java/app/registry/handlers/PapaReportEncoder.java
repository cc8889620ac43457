package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for PapaReport, which has no fields, so it writes nothing.
 */
public final class PapaReportEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final PapaReportEncoder INSTANCE = new PapaReportEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
