package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with UniformMessageEncoder.
 */
public abstract class UniformMessage {
}
