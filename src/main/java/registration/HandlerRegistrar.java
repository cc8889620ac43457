package registration;

import encoding.ValueHandler;

/**
 * Receives the handler to use for each type; TypeRegistry.registerAll hands it every binding.
 */
public interface HandlerRegistrar {
    /**
     * type is the class whose values handler encodes.
     */
    void register(Class<?> type, ValueHandler handler);
}
