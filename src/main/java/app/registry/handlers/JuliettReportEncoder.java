package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for JuliettReport, which has no fields, so it writes nothing.
 */
public final class JuliettReportEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final JuliettReportEncoder INSTANCE = new JuliettReportEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
