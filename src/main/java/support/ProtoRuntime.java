package support;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the properties of encoder field descriptors, and the failure of encoders that encode
 * nothing. {@link EncoderSupport} and {@code codec.FieldDescriptors} hand on to it.
 */
public abstract class ProtoRuntime {
    // The properties of one field: the property type mapped to its value, such as a field number.
    public static HashMap fieldsFor(Class propertyType, Object property) {
        HashMap fields = new HashMap();
        fields.put(propertyType, property);
        return fields;
    }

    // The read-only copy of the properties that a descriptor keeps.
    public static Map protoOptions(HashMap fields) {
        // Copying before wrapping means later changes to fields cannot alter a stored descriptor.
        return Collections.unmodifiableMap(new HashMap(fields));
    }

    // Builds the properties of a descriptor that the caller does not keep.
    public static Map register(HashMap fields) {
        // Gives the same result as protoOptions.
        return protoOptions(fields);
    }

    public static RuntimeException unsupported(Object value) {
        // A null value is named "null" instead of failing on getClass(). For example, "x" gives
        // "No encoding for java.lang.String".
        return new UnsupportedOperationException("No encoding for " + (value == null ? "null" : value.getClass().getName()));
    }

    public static void closeSuppressed(AutoCloseable resource) throws Exception {
        resource.close();
    }
}
