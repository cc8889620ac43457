package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for LimaReport, which has no fields, so it writes nothing.
 */
public final class LimaReportEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final LimaReportEncoder INSTANCE = new LimaReportEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
