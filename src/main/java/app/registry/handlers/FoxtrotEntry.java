package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with ThrowingHandlerL.
 */
public abstract class FoxtrotEntry {
}
