package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for JuliettEntry, which has no fields, so it writes nothing.
 */
public final class JuliettEntryEncoder implements ValueHandler {
    /**
     * The class holds no state, so this single instance can be shared.
     */
    public static final JuliettEntryEncoder INSTANCE = new JuliettEntryEncoder();

    @Override
    public void handle(Object value, Object context) {
    }
}
