/*
 * Each method passes its arguments unchanged to the matching ProtoRuntime method and returns its
 * result, adding no behaviour of its own.
 */
package support;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link ProtoRuntime}'s descriptor calls under the names some encoders use.
 */
public abstract class EncoderSupport {
    public static HashMap describe(Class propertyType, Object property) {
        return ProtoRuntime.fieldsFor(propertyType, property);
    }

    public static Map finish(HashMap fields) {
        return ProtoRuntime.protoOptions(fields);
    }

    /**
     * Returns the exception rather than throwing it, so callers write throw encodeFailure(value).
     */
    public static RuntimeException encodeFailure(Object value) {
        return ProtoRuntime.unsupported(value);
    }
}
