package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with ThrowingHandlerH.
 */
public abstract class NovemberEvent {
}
