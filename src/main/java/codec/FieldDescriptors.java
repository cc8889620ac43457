/*
 * Static pass-throughs that forward each argument unchanged to ProtoRuntime and return its result.
 */
package codec;

import java.util.HashMap;
import java.util.Map;

import support.ProtoRuntime;

/**
 * {@link ProtoRuntime}'s descriptor calls under the names some encoders use.
 */
public abstract class FieldDescriptors {
    public static HashMap describe(Class propertyType, Object property) {
        return ProtoRuntime.fieldsFor(propertyType, property);
    }

    public static Map build(HashMap fields) {
        return ProtoRuntime.protoOptions(fields);
    }

    /**
     * Returns the exception rather than throwing it, so the caller must throw it.
     */
    public static RuntimeException unsupported(Object value) {
        return ProtoRuntime.unsupported(value);
    }
}
