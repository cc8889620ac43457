package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with ThrowingHandlerD.
 */
public abstract class CharlieRecord {
}
