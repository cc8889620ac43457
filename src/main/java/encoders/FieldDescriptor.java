package encoders;

import java.util.Map;

/**
 * A field that an encoder adds: its name and its properties, keyed by property type.
 */
public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    /**
     * Keeps the caller's map itself, so later changes to it show through.
     */
    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }
}
