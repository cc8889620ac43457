package encoding;

/**
 * Encodes a value into a context.
 */
public interface ValueHandler {
    /**
     * Unlike ObjectEncoder, handle declares no IOException.
     */
    void handle(Object value, Object context);
}
