package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with ThrowingHandlerE.
 */
public abstract class PapaMessage {
}
