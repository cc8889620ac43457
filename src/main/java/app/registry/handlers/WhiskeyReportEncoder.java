package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for WhiskeyReport, which has no fields, so it writes nothing.
 */
public final class WhiskeyReportEncoder implements ValueHandler {
    /**
     * Holds no state, so this single instance can be shared everywhere.
     */
    public static final WhiskeyReportEncoder INSTANCE = new WhiskeyReportEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
