package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for MikeReport, which has no fields, so it writes nothing.
 */
public final class MikeReportEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final MikeReportEncoder INSTANCE = new MikeReportEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
