package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with ThrowingHandlerJ.
 */
public abstract class DeltaRecord {
}
