package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with ThrowingHandlerI.
 */
public abstract class NovemberMessage {
}
