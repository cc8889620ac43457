package support;

import java.util.Map;

/**
 * The same thing as FieldSupport under the names the rejecting handlers call.
 */
public final class Descriptors {
    private Descriptors() {
    }

    public static <T> Map<Class<?>, Object> property(Class<T> key, T value) {
        return FieldSupport.withProperty(key, value);
    }

    public static Map<Class<?>, Object> describe(Map<Class<?>, Object> properties) {
        return FieldSupport.describe(properties);
    }

    public static RuntimeException rejection(Object value) {
        return FieldSupport.encodingFailure(value);
    }
}
