package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with ThrowingHandlerF.
 */
public abstract class EchoRecord {
}
