package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for KiloReport, which has no fields, so it writes nothing.
 */
public final class KiloReportEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final KiloReportEncoder INSTANCE = new KiloReportEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
