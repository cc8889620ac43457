package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for HotelMessage, which has no fields, so it writes nothing.
 */
public final class HotelMessageEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final HotelMessageEncoder INSTANCE = new HotelMessageEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
