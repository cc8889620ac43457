package support;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link ProtoRuntime}'s descriptor calls under the names the rejecting handlers use.
 */
public abstract class Descriptors {
    /**
     * Returns a new mutable map holding only this one property.
     */
    public static HashMap property(Class propertyType, Object property) {
        return ProtoRuntime.fieldsFor(propertyType, property);
    }

    /**
     * The result is a read-only copy, so later puts into fields do not reach it.
     */
    public static Map describe(HashMap fields) {
        return ProtoRuntime.protoOptions(fields);
    }

    /**
     * Builds the exception but does not throw it.
     */
    public static RuntimeException rejection(Object value) {
        return ProtoRuntime.unsupported(value);
    }
}
