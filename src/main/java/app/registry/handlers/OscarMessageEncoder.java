package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for OscarMessage, which has no fields, so it writes nothing.
 */
public final class OscarMessageEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final OscarMessageEncoder INSTANCE = new OscarMessageEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
