package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for OscarReport, which has no fields, so it writes nothing.
 */
public final class OscarReportEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final OscarReportEncoder INSTANCE = new OscarReportEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
