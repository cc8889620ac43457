package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with UniformEventEncoder.
 */
public abstract class UniformEvent {
}
