package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with ThrowingHandlerB.
 */
public abstract class BravoRecord {
}
