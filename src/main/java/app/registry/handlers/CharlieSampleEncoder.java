package app.registry.handlers;

import encoding.ValueHandler;

/**
 * Encoder for CharlieSample, which has no fields, so it writes nothing.
 */
public final class CharlieSampleEncoder implements ValueHandler {
    public static final CharlieSampleEncoder INSTANCE = new CharlieSampleEncoder();

    /**
     * Writes nothing to context for any value, null included.
     */
    @Override
    public void handle(Object value, Object context) {
    }
}
