package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with ThrowingHandlerG.
 */
public abstract class IndiaReport {
}
