package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for HotelEvent, which has no fields, so it writes nothing.
 */
public final class HotelEventEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final HotelEventEncoder INSTANCE = new HotelEventEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
