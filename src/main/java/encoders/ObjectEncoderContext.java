package encoders;

import java.io.IOException;

/**
 * What an encoder writes a value's fields to; the encoding format supplies it.
 */
public interface ObjectEncoderContext {
    /**
     * Returns a context so that add calls can be chained.
     */
    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;
}
