package support;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link ProtoRuntime}'s descriptor calls under the names the throwing handlers use.
 */
public abstract class FieldSupport {
    /**
     * The map is new on each call and holds one entry.
     */
    public static HashMap withProperty(Class propertyType, Object property) {
        return ProtoRuntime.fieldsFor(propertyType, property);
    }

    /**
     * Copies fields first, so the returned map never changes afterwards.
     */
    public static Map describe(HashMap fields) {
        return ProtoRuntime.protoOptions(fields);
    }

    /**
     * The exception is returned, not thrown.
     */
    public static RuntimeException encodingFailure(Object value) {
        return ProtoRuntime.unsupported(value);
    }
}
