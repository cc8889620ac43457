package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for UniformReport, which has no fields, so it writes nothing.
 */
public final class UniformReportEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final UniformReportEncoder INSTANCE = new UniformReportEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
