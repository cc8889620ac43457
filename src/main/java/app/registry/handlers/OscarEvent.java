package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with ThrowingHandlerK.
 */
public abstract class OscarEvent {
}
