package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for HotelEntry, which has no fields, so it writes nothing.
 */
public final class HotelEntryEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final HotelEntryEncoder INSTANCE = new HotelEntryEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
