package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with JuliettEventEncoder.
 */
public abstract class JuliettEvent {
}
