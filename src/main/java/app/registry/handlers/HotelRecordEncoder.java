package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for HotelRecord, which has no fields, so it writes nothing.
 */
public final class HotelRecordEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final HotelRecordEncoder INSTANCE = new HotelRecordEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
