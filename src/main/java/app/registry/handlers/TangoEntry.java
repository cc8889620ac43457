package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with ThrowingHandlerA.
 */
public abstract class TangoEntry {
}
