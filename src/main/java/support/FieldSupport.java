package support;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds field descriptions (a property's key type and its value) and the error for a value that
 * cannot be encoded.
 */
public final class FieldSupport {
    private FieldSupport() {
    }

    public static <T> Map<Class<?>, Object> withProperty(Class<T> key, T value) {
        Map<Class<?>, Object> properties = new HashMap<>();
        properties.put(key, value);
        return properties;
    }

    public static Map<Class<?>, Object> describe(Map<Class<?>, Object> properties) {
        return Collections.unmodifiableMap(new HashMap<>(properties));
    }

    public static RuntimeException encodingFailure(Object value) {
        return new IllegalArgumentException("No encoder can encode " + value);
    }
}
