package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with ThrowingHandlerO.
 */
public abstract class AlphaSample {
}
