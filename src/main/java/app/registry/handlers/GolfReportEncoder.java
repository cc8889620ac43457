package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for GolfReport, which has no fields, so it writes nothing.
 */
public final class GolfReportEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final GolfReportEncoder INSTANCE = new GolfReportEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
