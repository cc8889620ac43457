package encoders;

import java.io.IOException;

/**
 * Encodes a value by adding its fields to an {@link ObjectEncoderContext}.
 */
public interface ObjectEncoder {
    /**
     * context is the ObjectEncoderContext to add fields to, typed as Object.
     */
    void encode(Object value, Object context) throws IOException;
}
