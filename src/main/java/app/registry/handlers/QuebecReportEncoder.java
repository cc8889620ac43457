package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for QuebecReport, which has no fields, so it writes nothing.
 */
public final class QuebecReportEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final QuebecReportEncoder INSTANCE = new QuebecReportEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
