package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with ThrowingHandlerN.
 */
public abstract class NovemberReport {
}
