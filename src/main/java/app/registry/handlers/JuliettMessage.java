package app.registry.handlers;

/**
 * Abstract type with no members; TypeRegistry registers it with JuliettMessageEncoder.
 */
public abstract class JuliettMessage {
}
