package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with ThrowingHandlerM.
 */
public abstract class GolfRecord {
}
